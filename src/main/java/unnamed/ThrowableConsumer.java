package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

/**
 * Each instance only checks its arguments for null and returns Unit; the shared instances
 * differ only in which branch runs.
 */
final class ThrowableConsumer implements Function3 {
    public static final ThrowableConsumer ON_CANCEL_ERROR = new ThrowableConsumer(3);
    public static final ThrowableConsumer ON_CANCEL_NO_ALIAS = new ThrowableConsumer(2);
    public static final ThrowableConsumer ON_CANCEL_NO_ACTIVITY = new ThrowableConsumer(1);
    public static final ThrowableConsumer ON_CANCEL_ALIAS = new ThrowableConsumer(0);
    private final int kind;

    public ThrowableConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Throwable error;
        Void ignored;
        CoroutineContext context;
        switch(this.kind) {
            case 0:
                // Branch 0 also needs p2 to be a non-null String; the other branches cast p2 to
                // Void, so anything but null throws.
                error = (Throwable)p1;
                String alias = (String)p2;
                context = (CoroutineContext)p3;
                Objects.requireNonNull(error);
                Objects.requireNonNull(alias);
                Objects.requireNonNull(context);
                return Unit.INSTANCE;
            case 1:
                error = (Throwable)p1;
                ignored = (Void)p2;
                context = (CoroutineContext)p3;
                Objects.requireNonNull(error);
                Objects.requireNonNull(context);
                return Unit.INSTANCE;
            case 2:
                error = (Throwable)p1;
                ignored = (Void)p2;
                context = (CoroutineContext)p3;
                Objects.requireNonNull(error);
                Objects.requireNonNull(context);
                return Unit.INSTANCE;
            default:
                error = (Throwable)p1;
                ignored = (Void)p2;
                context = (CoroutineContext)p3;
                Objects.requireNonNull(error);
                Objects.requireNonNull(context);
                return Unit.INSTANCE;
        }

    }
}
