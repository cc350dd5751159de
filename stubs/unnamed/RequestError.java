// Stand-in for the HTTP request-queue library (Volley-style): a failed request, with the server's
// response when there was one.
package unnamed;

public final class RequestError extends Exception {
  public final NetworkResult response;

  public RequestError(NetworkResult response) {
    super("HTTP status " + response.statusCode);
    this.response = response;
  }

  public RequestError(Throwable cause) {
    super(cause);
    this.response = null;
  }
}
