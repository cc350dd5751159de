/*
 * Plays the Dart side of the native gRPC plugin against a real Netty TLS server, covering unary,
 * server-streaming, client-streaming and bidi calls. Each call is started on the methods channel
 * under a callId, and its headers, messages and status arrive as maps on one shared events channel
 * that the tests filter by that id. The service computes replies from raw byte requests, and an
 * interceptor echoes request headers, the client certificate's subject and a message count back,
 * so the tests can see what the plugin really sent. setUp must install the key, the trust
 * properties and the server before launching the engine, and tearDown undoes them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.android.apps.cloud.sparkmobile.DeviceKeyChain;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.grpc.ForwardingServerCall;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.MethodDescriptor.MethodType;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays Dart against the plugin, which calls a TLS gRPC server on 127.0.0.1. The server's
 * self-signed certificate is made here and trusted for this test JVM only; the same key pair is
 * the client certificate that the device's key chain holds under the alias "client", which its
 * picker answers unless a test changes picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceKeyChain.class)
public class NativeGrpcPluginTest {
  /**
   * The methods channel starts calls and sends messages; the events channel carries every call's
   * events, told apart by callId.
   */
  private static final String METHODS = "com.google.cloud.discoveryengine.sparkmobile.native_grpc/methods";
  private static final String EVENTS = "com.google.cloud.discoveryengine.sparkmobile.native_grpc/events";
  /**
   * Password of both PKCS12 stores and of the key entry in them.
   */
  private static final String PASSWORD = "secret";
  /** Conscrypt's default TLS context reads the trust store again when the provider list changes. */
  private static final Provider REREAD_TRUST = new Provider("NativeGrpcTestTrust", "1", "") {};

  /**
   * Made once by makeCertificate and reused by later tests; keyStore is assigned last, so a
   * failure partway leaves it null and the next setUp tries again.
   */
  private static KeyStore keyStore;
  private static KeyStore trustStore;
  private static File trustStoreFile;
  private static PrivateKey key;
  private static X509Certificate cert;

  /**
   * Each system property's value from before this test set it, with null meaning it was unset;
   * tearDown puts these back.
   */
  private final Map<String, String> savedProperties = new HashMap<>();
  private Server server;
  private FlutterEngine engine;
  private DartSide dart;
  private List<Object> events;

  @Before
  public void setUp() throws Exception {
    if (keyStore == null) {
      makeCertificate();
    }
    // Puts the key pair under the alias client in the shadowed key chain, for the plugin to use as
    // its client certificate.
    DeviceKeyChain.hold("client", key, cert);
    // These properties point the default TLS context at the test trust store, so the client trusts
    // the server's self-signed certificate; the provider is added afterwards so the context reads
    // them.
    trust("javax.net.ssl.trustStore", trustStoreFile.getPath());
    trust("javax.net.ssl.trustStorePassword", PASSWORD);
    trust("javax.net.ssl.trustStoreType", "PKCS12");
    Security.addProvider(REREAD_TRUST);

    // The server presents the same certificate and also trusts it as a client certificate;
    // OPTIONAL asks for a client certificate without requiring one, which is why peer can answer
    // none.
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, PASSWORD.toCharArray());
    TrustManagerFactory trusts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trusts.init(trustStore);
    TlsServerCredentials.Builder credentials = TlsServerCredentials.newBuilder()
        .keyManager(keys.getKeyManagers())
        .trustManager(trusts.getTrustManagers())
        .clientAuth(TlsServerCredentials.ClientAuth.OPTIONAL);
    // Port 0 lets the system choose a free port, which arguments reads back through getPort.
    server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0), credentials.build())
        .addService(ServerInterceptors.intercept(service(), new EchoHeaders()))
        .build()
        .start();

    // The engine comes from a launched activity, so the plugin runs attached to it; events starts
    // listening before any call begins, so no call's first event is missed.
    engine = Dart.launch().getFlutterEngine();
    dart = engine.getDartExecutor().dart();
    events = dart.listen(EVENTS, null);
  }

  @After
  public void tearDown() {
    // The engine goes before the server; then the provider and properties are undone so later
    // tests in the JVM see the trust settings they had before.
    engine.destroy();
    server.shutdownNow();
    Security.removeProvider(REREAD_TRUST.getName());
    savedProperties.forEach((name, value) -> {
      if (value == null) {
        System.clearProperty(name);
      } else {
        System.setProperty(name, value);
      }
    });
  }

  @Test
  public void unaryCallSendsMetadataAndGetsHeadersMessageAndStatus() {
    // A unary start answers null at once, and the call's results arrive only as events.
    assertNull(start("startUnaryCall", "u", "/t.S/Reverse", "abc", Map.of("X-Echo", "hi")).value());

    // Three events: the headers, then the reversed message, then the status.
    List<Map<?, ?>> got = await("u", 3);
    Map<?, ?> headers = (Map<?, ?>) got.get(0).get("headers");
    assertEquals("headers", got.get(0).get("type"));
    assertEquals("hi", headers.get("x-echo"));
    // With MainActivity attached, the client certificate is the one picked through KeyChain.
    assertEquals("CN=spark-test", headers.get("x-peer"));
    // The interceptor adds x-echo-bin to every set of headers, so the absence of any -bin key
    // shows that the plugin leaves binary headers out of the event.
    assertFalse(headers.keySet().stream().anyMatch(k -> ((String) k).endsWith("-bin")));
    assertEquals("message", got.get(1).get("type"));
    assertArrayEquals(bytes("cba"), (byte[]) got.get(1).get("message"));
    assertEquals("status", got.get(2).get("type"));
    assertEquals(0, got.get(2).get("code"));
    // The trailer counts one sent message, and x-trailer-bin is dropped in the same way as the
    // binary header.
    assertEquals(Map.of("x-trailer", "1"), got.get(2).get("trailers"));
  }

  @Test
  public void serverStreamingCallGetsEachMessageThenStatus() {
    // This path has no leading slash, unlike the others, and still reaches Split; five events
    // follow: headers, x, y, z and the status.
    start("startServerStreamingCall", "s", "t.S/Split", "xyz", null);

    List<Map<?, ?>> got = await("s", 5);
    assertEquals(List.of("x", "y", "z"), messages(got));
    assertEquals(0, got.get(4).get("code"));
  }

  @Test
  public void clientStreamingCallSendsMessagesUntilHalfCloseAndGetsOneReply() {
    start("startClientStreamingCall", "c", "/t.S/Join", null, null);
    for (String part : new String[] {"a", "b", "c"}) {
      // Each send answers null; the server joins the parts with + between them and replies only
      // once the client half-closes.
      assertNull(Dart.call(dart, METHODS, "sendMessage", Map.of("callId", "c", "message", bytes(part))).value());
    }
    Dart.call(dart, METHODS, "halfClose", Map.of("callId", "c"));

    List<Map<?, ?>> got = await("c", 3);
    assertEquals(List.of("a+b+c"), messages(got));
    assertEquals(0, got.get(2).get("code"));
  }

  @Test
  public void bidiStreamingCallGetsEachReplyAsItComes() {
    // Waiting for two events after the first send (headers and ONE) shows that a reply comes back
    // before the next message is sent; the second send adds TWO as the third event.
    start("startBidiStreamingCall", "b", "/t.S/Upper", null, null);
    Dart.call(dart, METHODS, "sendMessage", Map.of("callId", "b", "message", bytes("one")));
    await("b", 2);
    Dart.call(dart, METHODS, "sendMessage", Map.of("callId", "b", "message", bytes("two")));
    await("b", 3);
    Dart.call(dart, METHODS, "halfClose", Map.of("callId", "b"));

    List<Map<?, ?>> got = await("b", 4);
    assertEquals(List.of("ONE", "TWO"), messages(got));
    assertEquals(0, got.get(3).get("code"));
  }

  @Test
  public void cancelEndsTheCallBadSendsAndStartsAnswerErrorsAndATimeoutIsADeadline() {
    // Hold never answers, so this call stays open until it is cancelled.
    start("startUnaryCall", "held", "/t.S/Hold", "x", null);
    Dart.call(dart, METHODS, "cancelCall", Map.of("callId", "held"));
    // The only event is the status, code 1 (CANCELLED in gRPC), since Hold never sent headers.
    assertEquals(1, await("held", 1).get(0).get("code"));
    // Once a call has ended its id is forgotten, so a later send answers an error.
    DartSide.Reply late =
        Dart.call(dart, METHODS, "sendMessage", Map.of("callId", "held", "message", bytes("x")));
    assertEquals("GRPC_ERROR", late.error().code);
    assertEquals("Call with id held not found", late.error().getMessage());
    // Without a message, the plugin's send fails with a NullPointerException, which is reported as
    // the type in the error details map.
    DartSide.Reply bad = Dart.call(dart, METHODS, "sendMessage", Map.of("callId", "held"));
    assertEquals("GRPC_ERROR", bad.error().code);
    assertEquals(NullPointerException.class.getName(), ((Map<?, ?>) bad.error().details).get("type"));
    // A binary key with a text value fails while the call is made, in the launched coroutine.
    DartSide.Reply binary = start("startUnaryCall", "bin", "/t.S/Reverse", "x", Map.of("x-data-bin", "AA"));
    assertEquals("GRPC_ERROR", binary.error().code);

    Map<String, Object> slow = arguments("slow", "/t.S/Hold", "x", null);
    // After 200 ms the held call ends with status 4, which is DEADLINE_EXCEEDED in gRPC.
    slow.put("timeoutMillis", 200);
    Dart.call(dart, METHODS, "startUnaryCall", slow);
    assertEquals(4, await("slow", 1).get(0).get("code"));
  }

  @Test
  public void theMetadataNamesTheClientCertificateAndIsNotSent() {
    // With the picker answering nothing, the certificate can come only from the alias named in the
    // metadata, and x-peer shows that it was still sent.
    DeviceKeyChain.picked = null;
    start("startUnaryCall", "named", "/t.S/Reverse", "ab",
        Map.of("spark-mtls-cert-common-name", "client", "x-echo", "1"));
    Map<?, ?> headers = (Map<?, ?>) await("named", 3).get(0).get("headers");
    assertEquals("CN=spark-test", headers.get("x-peer"));
    assertEquals("1", headers.get("x-echo"));
    // The interceptor echoes spark- headers, so this key's absence shows that the plugin kept it
    // out of the request.
    assertFalse(headers.containsKey("spark-mtls-cert-common-name"));
  }

  private DartSide.Reply start(String method, String callId, String path, String request,
      Map<String, String> metadata) {
    return Dart.call(dart, METHODS, method, arguments(callId, path, request, metadata));
  }

  /**
   * Builds the argument map that every start method takes; request is left out for streaming
   * calls, which send their messages separately.
   */
  private Map<String, Object> arguments(String callId, String path, String request,
      Map<String, String> metadata) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("callId", callId);
    arguments.put("host", "127.0.0.1");
    arguments.put("port", server.getPort());
    arguments.put("path", path);
    arguments.put("metadata", metadata);
    if (request != null) {
      arguments.put("request", bytes(request));
    }
    return arguments;
  }

  /** Waits for the call's first n events. */
  private List<Map<?, ?>> await(String callId, int n) {
    // Polls until at least n events of this call have arrived; more may follow, so callers index
    // only from the start.
    Dart.until(() -> eventsOf(callId).size() >= n);
    return eventsOf(callId);
  }

  /**
   * All calls share one event list, and this keeps the events whose callId matches, in arrival
   * order.
   */
  private List<Map<?, ?>> eventsOf(String callId) {
    return events.stream().map(e -> (Map<?, ?>) e)
        .filter(e -> callId.equals(e.get("callId"))).collect(Collectors.toList());
  }

  /**
   * Decodes the message events to strings and skips headers and status.
   */
  private static List<String> messages(List<Map<?, ?>> events) {
    return events.stream().filter(e -> "message".equals(e.get("type")))
        .map(e -> new String((byte[]) e.get("message"))).collect(Collectors.toList());
  }

  /**
   * Uses the platform charset; the test strings are all ASCII.
   */
  private static byte[] bytes(String text) {
    return text.getBytes();
  }

  private void trust(String name, String value) {
    // The earlier value is saved before it is overwritten, so tearDown can restore it.
    savedProperties.put(name, System.getProperty(name));
    System.setProperty(name, value);
  }

  /** A self-signed EC certificate for 127.0.0.1, made by the JDK's keytool. */
  private static void makeCertificate() throws Exception {
    File dir = Files.createTempDirectory("grpc-test").toFile();
    File keys = new File(dir, "keys.p12");
    Process keytool = new ProcessBuilder(
        new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-alias", "test", "-keyalg", "EC", "-dname", "CN=spark-test",
        "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
        "-keystore", keys.getPath(), "-storepass", PASSWORD)
        .inheritIO().start();
    // A non-zero exit means no store was written, so nothing below could load.
    assertEquals(0, keytool.waitFor());
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keys)) {
      store.load(in, PASSWORD.toCharArray());
    }
    // The key store file is no longer needed once loaded; only the trust store file must stay on
    // disk.
    keys.delete();
    // The trust store file is read again by each test's TLS context; it goes when the JVM ends.
    dir.deleteOnExit();
    key = (PrivateKey) store.getKey("test", PASSWORD.toCharArray());
    cert = (X509Certificate) store.getCertificate("test");
    // A store holding just the certificate as a trusted entry, written to disk for the trust-store
    // system property.
    trustStore = KeyStore.getInstance("PKCS12");
    trustStore.load(null, null);
    trustStore.setCertificateEntry("test", cert);
    trustStoreFile = new File(dir, "trust.p12");
    trustStoreFile.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(trustStoreFile)) {
      trustStore.store(out, PASSWORD.toCharArray());
    }
    keyStore = store;
  }

  /** Each reply is computed from the request: reversed, split, joined, upper-cased, or none. */
  private static ServerServiceDefinition service() {
    // Hold neither replies nor completes, so only a cancel or a deadline can end a call to it.
    return ServerServiceDefinition.builder("t.S")
        .addMethod(method("Reverse", MethodType.UNARY), ServerCalls.asyncUnaryCall((request, out) -> {
          // Reverse answers one message: abc becomes cba.
          out.onNext(new StringBuilder(new String(request)).reverse().toString().getBytes());
          out.onCompleted();
        }))
        .addMethod(method("Split", MethodType.SERVER_STREAMING),
            ServerCalls.asyncServerStreamingCall((request, out) -> {
              // Split sends one single-byte message per request byte, so xyz gives x, y, z.
              for (byte b : request) {
                out.onNext(new byte[] {b});
              }
              out.onCompleted();
            }))
        .addMethod(method("Join", MethodType.CLIENT_STREAMING), ServerCalls.asyncClientStreamingCall(out -> {
          StringBuilder joined = new StringBuilder();
          // Join puts + before every part but the first, so a, b, c give a+b+c, sent when the
          // client half-closes.
          return observer(m -> joined.append(joined.length() > 0 ? "+" : "").append(new String(m)), () -> {
            out.onNext(joined.toString().getBytes());
            out.onCompleted();
          });
        }))
        .addMethod(method("Upper", MethodType.BIDI_STREAMING), ServerCalls.asyncBidiStreamingCall(out ->
            observer(m -> out.onNext(new String(m).toUpperCase(Locale.ROOT).getBytes()), out::onCompleted)))
        .addMethod(method("Hold", MethodType.UNARY), ServerCalls.asyncUnaryCall((request, out) -> {}))
        .build();
  }

  private static MethodDescriptor<byte[], byte[]> method(String name, MethodType type) {
    // One marshaller serves both directions and passes the bytes through unchanged, so requests
    // and replies are plain byte arrays.
    MethodDescriptor.Marshaller<byte[]> raw = new MethodDescriptor.Marshaller<byte[]>() {
      @Override
      public InputStream stream(byte[] value) {
        return new ByteArrayInputStream(value);
      }

      @Override
      public byte[] parse(InputStream stream) {
        try {
          return stream.readAllBytes();
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    };
    // Every method sits under the service t.S, matching the paths the tests send.
    return MethodDescriptor.newBuilder(raw, raw).setType(type).setFullMethodName("t.S/" + name).build();
  }

  private static StreamObserver<byte[]> observer(Consumer<byte[]> onNext, Runnable onCompleted) {
    return new StreamObserver<byte[]>() {
      @Override
      public void onNext(byte[] message) {
        onNext.accept(message);
      }

      // Errors are ignored, so a cancelled Join or Upper just never replies.
      @Override
      public void onError(Throwable t) {}

      @Override
      public void onCompleted() {
        onCompleted.run();
      }
    };
  }

  /**
   * Answers with the request's x- and spark- headers, a binary header, the client certificate's
   * subject (x-peer) and, as a trailer, the number of messages sent.
   */
  private static final class EchoHeaders implements ServerInterceptor {
    @Override
    public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata request,
        ServerCallHandler<Q, R> next) {
      return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<Q, R>(call) {
        // Each interceptCall makes a new forwarding call, so this counts the messages of one call
        // only.
        int sent;

        @Override
        public void sendHeaders(Metadata headers) {
          // Each matching name is read back as ASCII text; names without the x- or spark- prefix
          // are not echoed.
          for (String name : request.keys()) {
            if (name.startsWith("x-") || name.startsWith("spark-")) {
              headers.put(ascii(name), request.get(ascii(name)));
            }
          }
          headers.put(Metadata.Key.of("x-echo-bin", Metadata.BINARY_BYTE_MARSHALLER), new byte[] {1});
          // x-peer carries the subject of the first certificate the client presented, such as
          // CN=spark-test.
          headers.put(ascii("x-peer"), peer(call.getAttributes().get(Grpc.TRANSPORT_ATTR_SSL_SESSION)));
          super.sendHeaders(headers);
        }

        @Override
        public void sendMessage(R message) {
          sent++;
          super.sendMessage(message);
        }

        @Override
        public void close(io.grpc.Status status, Metadata trailers) {
          // Added just before closing so the count rides in the trailers: 1 for a unary reply, 3
          // for Split on xyz.
          trailers.put(ascii("x-trailer"), String.valueOf(sent));
          trailers.put(Metadata.Key.of("x-trailer-bin", Metadata.BINARY_BYTE_MARSHALLER), new byte[] {2});
          super.close(status, trailers);
        }
      }, request);
    }

    private static Metadata.Key<String> ascii(String name) {
      return Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER);
    }

    /**
     * The session throws SSLPeerUnverifiedException when the client sent no certificate, and that
     * case is answered as none.
     */
    private static String peer(SSLSession session) {
      try {
        return ((X509Certificate) session.getPeerCertificates()[0]).getSubjectX500Principal().getName();
      } catch (SSLPeerUnverifiedException e) {
        return "none";
      }
    }
  }
}
