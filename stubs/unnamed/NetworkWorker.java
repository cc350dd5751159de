// Stand-in for the HTTP request-queue library (Volley-style): a network worker. It performs each
// request it takes and delivers the parsed response, or the error, on the delivery executor.
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

public final class NetworkWorker extends Thread {
  private final BlockingQueue queue;
  private final HttpNetwork network;
  private final Executor delivery;
  public volatile boolean quit;

  public NetworkWorker(BlockingQueue queue, HttpNetwork network, Executor delivery) {
    this.queue = queue;
    this.network = network;
    this.delivery = delivery;
  }

  @Override
  public void run() {
    while (true) {
      QueuedRequest request;
      try {
        request = (QueuedRequest) queue.take();
      } catch (InterruptedException e) {
        if (quit) {
          return;
        }
        continue;
      }
      perform(request);
    }
  }

  /**
   * Unlike Volley's NetworkDispatcher, it never checks for cancelling, writes nothing to the cache
   * and skips parseNetworkError.
   */
  private void perform(QueuedRequest request) {
    try {
      ParsedResponse parsed = request.parseResponse(network.performRequest(request));
      delivery.execute(() -> {
        request.finish();
        request.deliver(parsed.result);
      });
    } catch (Exception e) {
      RequestError error = e instanceof RequestError ? (RequestError) e : new RequestError(e);
      delivery.execute(() -> {
        request.finish();
        request.deliverError(error);
      });
    }
  }
}
