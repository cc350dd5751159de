/*
 * Holds one shared rejection handler that silently drops any task an executor refuses.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorDefaults {

  public static final RejectedExecutionHandler DISCARD_POLICY =
      new ThreadPoolExecutor.DiscardPolicy();
}
