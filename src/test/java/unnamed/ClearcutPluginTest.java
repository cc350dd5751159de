/*
 * Sends "log" calls on the clearcut channel and inspects the builders collected in
 * LogEventSink.INSTANCE.events. This checks logger reuse per source and identification mode, how
 * the arguments map onto the builder, and the handling of a missing flag. The sink outlives each
 * test, so its list is emptied before every one.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartSide;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearcutPluginTest {
  private static final String CHANNEL = "plugins.flutter.io/clearcut";
  /**
   * This is the sink's own list, not a copy, so events logged by the plugin show up here.
   */
  private final List<LogEventBuilder> events = LogEventSink.INSTANCE.events;

  @Before
  public void newProcess() {
    // Events left by an earlier test would shift the indices these tests read.
    events.clear();
  }

  /**
   * Builds the arguments every call needs; a null deidentified stands for a missing flag, and
   * callers add the optional fields themselves.
   */
  private static Map<String, Object> log(String source, byte[] message, Boolean deidentified) {
    Map<String, Object> args = new HashMap<>();
    args.put("accountId", "someone@example.com");
    args.put("logSourceEnum", source);
    args.put("logMessage", message);
    args.put("isDeidentified", deidentified);
    return args;
  }

  @Test
  public void twoLogsOfOneSourceGoThroughOneLogger() {
    DartSide dart = Dart.start();
    Map<String, Object> first = log("SOURCE", new byte[] {1, 2}, false);
    first.put("productId", 7);
    first.put("productIdOrigin", 2);
    first.put("eventCode", 42);
    // A well-formed value, so the builder gets its clientVisualElements set.
    first.put("clientVisualElements", new byte[] {0x08, 0x01});
    assertEquals(null, Dart.call(dart, CHANNEL, "log", first).value());
    Map<String, Object> second = log("SOURCE", new byte[] {3}, false);
    second.put("productId", 8);
    // A length-delimited field longer than the bytes: logged, and the event still goes out.
    second.put("clientVisualElements", new byte[] {0x0a, 0x05, 0x01});
    DartSide.Reply reply = Dart.call(dart, CHANNEL, "log", second);
    assertNull(reply.error());

    assertEquals(2, events.size());
    LogEventBuilder a = events.get(0);
    LogEventBuilder b = events.get(1);
    // Two calls with the same source and flag share one logger even though their productIds
    // differ, so the logger keeps the product 7 and origin 2 from the first call.
    assertSame(a.logger, b.logger);
    assertEquals("SOURCE", a.logger.logSource);
    assertNull(a.logger.mode);
    assertEquals(Integer.valueOf(7), a.logger.productIds.product);
    assertEquals(Integer.valueOf(2), a.logger.productIds.origin);
    assertArrayEquals(new byte[] {1, 2}, a.message.toByteArray());
    assertEquals("someone@example.com", a.accountName);
    assertEquals(Integer.valueOf(42), a.eventCode);
    assertNotNull(a.clientVisualElements);
    assertTrue(a.used);
    assertArrayEquals(new byte[] {3}, b.message.toByteArray());
    assertEquals("someone@example.com", b.accountName);
    // The second call passed no eventCode, and its malformed visual elements were dropped rather
    // than failing the call, so both fields stay null.
    assertNull(b.eventCode);
    assertNull(b.clientVisualElements);
  }

  @Test
  public void deidentifiedLogsHaveTheirOwnLoggerAndNoAccount() {
    DartSide dart = Dart.start();
    Dart.call(dart, CHANNEL, "log", log("SOURCE", new byte[] {1}, false));
    assertNull(Dart.call(dart, CHANNEL, "log", log("SOURCE", new byte[] {2}, true)).error());

    assertEquals(2, events.size());
    LogEventBuilder deidentified = events.get(1);
    // The deidentified flag gives a separate logger in DEIDENTIFIED mode without product ids, and
    // the account is not attached to the event.
    assertNotSame(events.get(0).logger, deidentified.logger);
    assertEquals(LoggerMode.DEIDENTIFIED, deidentified.logger.mode);
    assertNull(deidentified.logger.productIds);
    assertNull(deidentified.accountName);
  }

  @Test
  public void aMissingDeidentifiedFlagIsAnErrorAndOtherMethodsAreNotImplemented() {
    DartSide dart = Dart.start();
    // Without the flag the call answers code "error" and no builder reaches the sink.
    DartSide.Reply reply = Dart.call(dart, CHANNEL, "log", log("SOURCE", new byte[] {1}, null));
    assertEquals("error", reply.error().code);
    assertTrue(events.isEmpty());
    assertTrue(Dart.call(dart, CHANNEL, "flush", null).notImplemented());
  }
}
