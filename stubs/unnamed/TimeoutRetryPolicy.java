// Stand-in for the HTTP request-queue library (Volley-style): a request's timeout, with no retry.
package unnamed;

public final class TimeoutRetryPolicy {
  public final int timeoutMs;

  public TimeoutRetryPolicy(int timeoutMs) {
    this.timeoutMs = timeoutMs;
  }
}
