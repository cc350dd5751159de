/*
 * Adapts a target to Callable by kind; kind 0 runs it as a Runnable and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable 
{
    private final int kind;
	public final Object target;

	public TaskCallable(Object target, int kind)
	{
        this.kind = kind;
		this.target = target;
	}

	@Override
    public final Object call()
	{
		switch (this.kind)
		{
			case 0:
				((Runnable) this.target).run();
				return null;

			default:
				// Any other kind is rejected.
				throw new IllegalArgumentException("Unknown kind " + kind);
		}
	}
}
