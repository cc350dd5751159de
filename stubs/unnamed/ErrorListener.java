// Stand-in for the HTTP request-queue library (Volley-style): a request's error listener.
package unnamed;

public interface ErrorListener {
  void onErrorResponse(RequestError error);
}
