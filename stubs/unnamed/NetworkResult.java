// Stand-in for the HTTP request-queue library (Volley-style): a server's response.
package unnamed;

import java.util.Map;

public final class NetworkResult {
  public final int statusCode;
  public final byte[] data;
  public final Map headers;

  public NetworkResult(int statusCode, byte[] data, Map headers) {
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers;
  }
}
