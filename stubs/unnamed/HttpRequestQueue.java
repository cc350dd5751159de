// Stand-in for the HTTP request-queue library (Volley-style): the queue. Requests enter the cache
// queue; the cache worker hands them to the network queue, where the network workers take them.
// Replies are delivered on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike Volley's RequestQueue, this queue has no add, start or stop methods, and its parts are
 * public fields.
 */
public final class HttpRequestQueue {
  public final Set currentRequests = new HashSet();
  public final AtomicInteger sequenceCounter = new AtomicInteger();
  public final BlockingQueue cacheQueue = new LinkedBlockingQueue();
  public final BlockingQueue networkQueue = new LinkedBlockingQueue();
  public final DiskCache cache;
  public final HttpNetwork network;
  public final Executor delivery;
  public final NetworkWorker[] networkWorkers = new NetworkWorker[4];
  public CacheWorker cacheWorker;

  public HttpRequestQueue(DiskCache cache, HttpNetwork network) {
    this.cache = cache;
    this.network = network;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    this.delivery = mainHandler::post;
  }

  /** Called for each added request; nothing listens here. */
  public void onRequestAdded() {}
}
