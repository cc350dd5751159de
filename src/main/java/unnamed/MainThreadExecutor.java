/*
 * Runs every submitted task on the main thread by posting it to one shared asynchronous
 * main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private static final Handler handler = Handler.createAsync(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
