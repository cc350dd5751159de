/*
 * Drives the managed-configuration plugin from the Dart side of a started engine, with
 * restrictions supplied through the shadowed RestrictionsManager. It checks how a restrictions
 * Bundle becomes maps and lists for getManagedConfig. It also checks that the updates channel
 * sends the current config on listen and again after a restrictions-changed broadcast, how absent
 * restrictions and Bundle arrays are answered, and that the crash method answers an error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManagedConfigPluginTest {
  private static final String CHANNEL = "plugins.flutter.io/managed_config";
  private static final String UPDATES = "plugins.flutter.io/managed_config_updates";

  private static void setRestrictions(Bundle restrictions) {
    Context app = RuntimeEnvironment.getApplication();
    // The shadow of the system RestrictionsManager serves this bundle to whatever reads the
    // application restrictions next, including the plugin.
    shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
        .setApplicationRestrictions(restrictions);
  }

  private static Bundle bundle(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  @Test
  public void getManagedConfigAnswersTheRestrictionsAsMapsAndLists() {
    // Expected shape: strings and ints pass through, a nested Bundle becomes a Map and a String
    // array becomes a List.
    Bundle restrictions = bundle("server", "https://corp.example");
    restrictions.putInt("retries", 3);
    restrictions.putBundle("proxy", bundle("host", "proxy.local"));
    restrictions.putStringArray("domains", new String[] {"a.example", "b.example"});
    setRestrictions(restrictions);
    DartSide dart = Dart.start();

    DartSide.Reply reply = Dart.call(dart, CHANNEL, "getManagedConfig", null);

    assertEquals(
        Map.of(
            "server", "https://corp.example",
            "retries", 3,
            "proxy", Map.of("host", "proxy.local"),
            "domains", List.of("a.example", "b.example")),
        reply.value());
  }

  @Test
  public void updatesSendTheConfigOnListenAndAgainOnEachChange() {
    setRestrictions(bundle("mode", "first"));
    DartSide dart = Dart.start();

    // Listening alone makes the plugin send the current config, so the first event is the first
    // bundle.
    List<Object> events = dart.listen(UPDATES, null);
    Dart.awaitSize(events, 1);
    // The restrictions change before the broadcast, so the receiver the plugin registered reads
    // the new bundle when it fires.
    setRestrictions(bundle("mode", "second"));
    RuntimeEnvironment.getApplication()
        .sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
    Dart.awaitSize(events, 2);

    assertEquals(List.of(Map.of("mode", "first"), Map.of("mode", "second")), events);
  }

  @Test
  public void absentRestrictionsAnswerNull() {
    DartSide dart = Dart.start();

    // With no restrictions set, both the method reply and the first stream event carry null rather
    // than an empty map.
    assertNull(Dart.call(dart, CHANNEL, "getManagedConfig", null).value());
    List<Object> events = dart.listen(UPDATES, null);
    Dart.awaitSize(events, 1);
    assertNull(events.get(0));
  }

  @Test
  public void aBundleArrayBecomesAListOfMapsKeepingNullEntries() {
    Bundle restrictions = new Bundle();
    // The null array slot must stay a null list entry instead of being dropped or failing the
    // conversion.
    restrictions.putParcelableArray("accounts", new Bundle[] {bundle("id", "a"), null});
    setRestrictions(restrictions);
    DartSide dart = Dart.start();

    DartSide.Reply reply = Dart.call(dart, CHANNEL, "getManagedConfig", null);

    assertEquals(Map.of("accounts", Arrays.asList(Map.of("id", "a"), null)), reply.value());
  }

  @Test
  public void triggerNativeCrashAnswersItsError() {
    DartSide dart = Dart.start();

    DartSide.Reply reply = Dart.call(dart, CHANNEL, "triggerNativeCrash", null);

    // The crash request is answered as an error reply, and only its message is checked.
    assertEquals("Triggering requested test crash on Android.", reply.error().getMessage());
  }
}
