/*
 * Wraps an owner's work as a Function0 chosen by kind: kinds 17 and 18 both enter the same writer
 * loop and return Unit once it ends, and other kinds throw.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Thread bodies, one per kind: kinds 17 (resume) and 18 (start) run the player's writer loop.
 */
public final class IndexedTask implements Function0 {
    private final Object owner;
    private final int kind;

    public IndexedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 17:
            case 18:
                ((AudioStreamPlayer) this.owner).writeLoop();
                // Reached only after writeLoop returns, so the calling thread is busy for the
                // whole loop.
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
