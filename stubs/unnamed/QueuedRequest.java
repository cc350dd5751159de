// Stand-in for the HTTP request-queue library (Volley-style): a request. A network worker performs
// it, and it is answered on the main thread by deliver() or by its error listener.
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class QueuedRequest {
  /** 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
  public final int method;
  public final String url;
  private final ErrorListener errorListener;
  public TimeoutRetryPolicy retryPolicy;
  public HttpRequestQueue requestQueue;
  public int sequence;

  public QueuedRequest(int method, String url, ErrorListener errorListener) {
    this.method = method;
    this.url = url;
    this.errorListener = errorListener;
  }

  public Map headers() {
    return Collections.emptyMap();
  }

  public byte[] body() {
    return null;
  }

  protected abstract ParsedResponse parseResponse(NetworkResult response);

  protected abstract void deliver(Object response);

  void deliverError(RequestError error) {
    if (errorListener != null) {
      errorListener.onErrorResponse(error);
    }
  }

  /**
   * Only removes the request from the queue's set; Volley's finish also tells the queue's finished
   * listeners.
   */
  void finish() {
    if (requestQueue != null) {
      synchronized (requestQueue.currentRequests) {
        requestQueue.currentRequests.remove(this);
      }
    }
  }
}
