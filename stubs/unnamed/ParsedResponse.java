// Stand-in for the HTTP request-queue library (Volley-style): a response parsed for delivery.
package unnamed;

public final class ParsedResponse {
  public final Object result;

  public ParsedResponse(Object result) {
    this.result = result;
  }
}
