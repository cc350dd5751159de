/*
 * Shares a task's done flag and failure between the UI thread and the thread waiting in
 * runOnUiThreadAndWait.
 */
package unnamed;

public final class ResultHolder
{
    public Throwable failure;
    public boolean done = false;

	public ResultHolder()
	{
	}

	// The argument is not used
	public ResultHolder(byte[] bytes)
	{
	}

	static void finish(ResultHolder holder)
	{
		holder.done = true;
	}
}
