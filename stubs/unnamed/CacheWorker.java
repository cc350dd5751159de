// Stand-in for the HTTP request-queue library (Volley-style): the cache worker. Nothing is ever
// cached, so every request goes on to the network queue.
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public final class CacheWorker extends Thread {
  private final BlockingQueue cacheQueue;
  private final BlockingQueue networkQueue;
  private volatile boolean quit;

  /**
   * Cache and delivery are ignored, unlike Volley, which answers cache hits through the delivery.
   */
  public CacheWorker(
      BlockingQueue cacheQueue, BlockingQueue networkQueue, DiskCache cache, Executor delivery) {
    this.cacheQueue = cacheQueue;
    this.networkQueue = networkQueue;
  }

  public void quit() {
    quit = true;
    interrupt();
  }

  @Override
  public void run() {
    while (true) {
      try {
        networkQueue.put(cacheQueue.take());
      } catch (InterruptedException e) {
        if (quit) {
          return;
        }
      }
    }
  }
}
