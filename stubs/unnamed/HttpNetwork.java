// Stand-in for the HTTP request-queue library (Volley-style): the network. It performs a request
// through its stack and reads the whole response; a status outside 2xx is an error.
package unnamed;

import android.text.TextUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpNetwork {
  private final AuthenticatedStack stack;

  public HttpNetwork(AuthenticatedStack stack) {
    this.stack = stack;
  }

  public NetworkResult performRequest(QueuedRequest request) throws RequestError {
    HttpURLConnection connection = null;
    try {
      connection = stack.executeRequest(request);
      int status = connection.getResponseCode();
      // The status line comes under the null key; it is left out.
      Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
        if (header.getKey() != null) {
          headers.put(header.getKey(), TextUtils.join(",", header.getValue()));
        }
      }
      boolean hasBody = request.method != 4 && status >= 200 && status != 204 && status != 304;
      byte[] data =
          hasBody
              ? readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream())
              : new byte[0];
      NetworkResult result = new NetworkResult(status, data, headers);
      if (status < 200 || status > 299) {
        throw new RequestError(result);
      }
      return result;
    } catch (IOException e) {
      throw new RequestError(e);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (in != null) {
      try (InputStream stream = in) {
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
      }
    }
    return out.toByteArray();
  }
}
