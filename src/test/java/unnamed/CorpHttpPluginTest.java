/*
 * Calls sendHttp on the corp_http channel against a local JDK HttpServer and records each request
 * the server sees. The tests check responses, method mapping, error replies, timeouts, URL
 * validation and cookie persistence. Every test gets its own server on a free port and a freshly
 * launched activity. Handlers run on a cached pool so the sleeping /slow handler never blocks
 * later requests.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorpHttpPluginTest {
  private static final String CHANNEL = "plugins.flutter.io/corp_http";

  /** What the server saw: method, path, the X-Test and Cookie headers, and the body. */
  private final List<String[]> seen = new CopyOnWriteArrayList<>();
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private HttpServer server;
  private String base;
  private DartSide dart;

  @Before
  public void startServer() throws IOException {
    // Port 0 lets the system choose a free port; base is built from the port actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::answer);
    // Using its own executor lets stopServer interrupt a handler still sleeping in /slow through
    // shutdownNow.
    server.setExecutor(executor);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    dart = Dart.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
    executor.shutdownNow();
  }

  /**
   * The request is recorded before any sleep, so a timed-out request is still seen. /slow sleeps 3
   * seconds, /login sets a cookie, /missing answers 404 with "nope", and every other path answers
   * 200 with "hello".
   */
  private void answer(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    seen.add(new String[] {
      exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("X-Test"),
      exchange.getRequestHeaders().getFirst("Cookie"),
      new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
    if (path.equals("/slow")) {
      try {
        Thread.sleep(3000);
      } catch (InterruptedException e) {
        // An interrupt comes from shutdownNow at teardown; the handler then ends without
        // answering.
        return;
      }
    }
    if (path.equals("/login")) {
      exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
    }
    exchange.getResponseHeaders().add("X-Reply", "yes");
    byte[] body = (path.equals("/missing") ? "nope" : "hello").getBytes(UTF_8);
    int status = path.equals("/missing") ? 404 : 200;
    boolean empty = exchange.getRequestMethod().equals("HEAD");
    // A length of -1 tells HttpServer that no body follows, as a HEAD response needs; otherwise
    // the body's length is sent as the content length.
    exchange.sendResponseHeaders(status, empty ? -1 : body.length);
    if (!empty) {
      exchange.getResponseBody().write(body);
    }
    exchange.close();
  }

  /**
   * Consecutive arguments pair up as key and value, so an odd count throws
   * ArrayIndexOutOfBoundsException.
   */
  private DartSide.Reply send(Object... keysAndValues) {
    Map<String, Object> arguments = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return Dart.call(dart, CHANNEL, "sendHttp", arguments);
  }

  @Test
  public void aGetWithHeadersAnswersTheServersResponse() {
    DartSide.Reply reply =
        send("method", "GET", "url", base + "/ok", "headers", Map.of("X-Test", "one"));
    Map<?, ?> response = (Map<?, ?>) reply.value();
    assertEquals(200, response.get("statusCode"));
    assertArrayEquals("hello".getBytes(UTF_8), (byte[]) response.get("responseBody"));
    assertEquals("yes", ((Map<?, ?>) response.get("responseHeaders")).get("X-reply"));
    // The server saw GET on /ok with the custom header, no cookie yet and an empty body.
    assertArrayEquals(new String[] {"GET", "/ok", "one", null, ""}, seen.get(0));
  }

  @Test
  public void theMethodNamesMapAsCodedAndABodyIsSent() {
    // Each pair is the method sent and the method the server should see; lowercase "post" arrives
    // as GET, so the names match case-sensitively with GET as the fallback.
    String[][] cases = {
      {"POST", "POST"}, {"PUT", "PUT"}, {"DELETE", "DELETE"}, {"HEAD", "HEAD"},
      {"OPTIONS", "OPTIONS"}, {"post", "GET"},
    };
    for (String[] c : cases) {
      seen.clear();
      DartSide.Reply reply = send("method", c[0], "url", base + "/m", "body", "data".getBytes(UTF_8));
      assertEquals(c[0], 200, ((Map<?, ?>) reply.value()).get("statusCode"));
      assertEquals(c[0], c[1], seen.get(0)[0]);
      // Although every call passes a body, only POST and PUT deliver it; the other methods arrive
      // with an empty body.
      boolean carriesBody = c[1].equals("POST") || c[1].equals("PUT");
      assertEquals(c[0], carriesBody ? "data" : "", seen.get(0)[4]);
    }
  }

  @Test
  public void failuresAnswerErrorsAndABadUrlQueuesNothing() throws IOException {
    FlutterException status = send("method", "GET", "url", base + "/missing").error();
    assertEquals("CORP_HTTP_ERROR", status.code);
    Map<?, ?> details = (Map<?, ?>) status.details;
    assertEquals(404, details.get("statusCode"));
    assertArrayEquals("nope".getBytes(UTF_8), (byte[]) details.get("responseBody"));

    int closedPort;
    // The socket binds a free port and then closes, so connecting to that port is refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    FlutterException refused = send("method", "GET", "url", "http://127.0.0.1:" + closedPort).error();
    assertEquals("CORP_HTTP_ERROR", refused.code);
    // A transport failure answers CORP_HTTP_ERROR with the exception's class name in the message
    // and no details, unlike the 404, whose details carry status and body.
    assertTrue(refused.getMessage(), refused.getMessage().contains("ConnectException"));
    assertNull(refused.details);

    FlutterException timeout =
        send("method", "GET", "url", base + "/slow", "timeout", 300).error();
    assertTrue(timeout.getMessage(), timeout.getMessage().contains("SocketTimeoutException"));

    HttpRequestQueue queue = CorpHttpRequestQueue.getInstance().queue;
    // The sequence counter is unchanged and no request is current, which shows an empty url is
    // refused before anything enters the queue.
    int sent = queue.sequenceCounter.get();
    FlutterException bad = send("method", "GET", "url", "").error();
    assertEquals("CORP_HTTP_BAD_URL", bad.code);
    assertEquals("Parameter 'url' not passed or empty.", bad.getMessage());
    assertEquals(sent, queue.sequenceCounter.get());
    synchronized (queue.currentRequests) {
      assertTrue(queue.currentRequests.isEmpty());
    }
  }

  @Test
  public void aCookieTheServerSetsIsSentNextTime() {
    send("method", "GET", "url", base + "/login");
    send("method", "GET", "url", base + "/ok");
    // The second request carries only the name and value of the cookie /login set, showing the
    // default cookie store kept it between calls.
    assertEquals("sid=42", seen.get(1)[3]);
  }
}
