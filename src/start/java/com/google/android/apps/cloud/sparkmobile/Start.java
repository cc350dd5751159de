/*
 * JUnit runs run once under Robolectric. It installs the microphone, idles the main looper,
 * launches MainActivity and binds dart to its engine, then reads commands until standard input
 * ends. command dispatches each line, turns JSON arguments into Java through parse, and prints
 * results through print and json. Replies that have not arrived when their command ends stay in
 * waiting, and later idle calls print them, so they can appear among other commands' output.
 * attach replaces controller and dart together whenever the activity relaunches.
 */
package com.google.android.apps.cloud.sparkmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.google.android.flutter.plugins.foregroundtask.ForegroundTaskListener$ForegroundService;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import unnamed.ToggleMessage;
import unnamed.WakelockPlusApi;

/**
 * The start: launches the application and MainActivity under Robolectric, then plays the Dart
 * side from standard input, one command a line (see the README), and prints every reply and
 * every event or message the host sends. The device's parts that Robolectric lacks (microphone,
 * cameras, key chain, JPEG encoder, system chooser) are the stand-ins beside this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceKeyChain.class, ShadowJpegYuvImage.class, DeviceCamera.Session.class,
    DeviceCamera.Frame.class})
public class Start {
  /** Replies that had not come when their command ended: printed when they come. */
  private static final Map<DartSide.Reply, String> waiting = new LinkedHashMap<>();
  private ActivityController<MainActivity> controller;
  // Bound to the current activity's Dart executor; after a relaunch, commands go to the new
  // engine.
  private DartSide dart;

  public static void main(String[] args) {
    // Running this class as a JUnit test lets Robolectric's runner set up the Android environment.
    // The exit code is 1 if run fails.
    List<Failure> failures = new JUnitCore().run(Start.class).getFailures();
    failures.forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(failures.isEmpty() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    DeviceMicrophone.install();
    // As on a device, the application's posted start-up work runs before the launch.
    shadowOf(Looper.getMainLooper()).idle();
    attach(Robolectric.buildActivity(MainActivity.class).setup());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      // The first word names the command. The rest, possibly empty, stays whole so that command
      // can split it by its own field count.
      String[] parts = line.split("\\s+", 2);
      try {
        command(parts[0], parts.length > 1 ? parts[1] : "");
      } catch (Exception e) {
        System.out.println(line + " -> failed: " + e);
      }
    }
  }

  private void attach(ActivityController<MainActivity> launched) {
    controller = launched;
    dart = launched.get().getFlutterEngine().getDartExecutor().dart();
    // END_OF_STREAM is compared by identity and printed as text rather than as JSON.
    dart.setObserver((channel, event) -> System.out.println("event " + channel + " "
        + (event == DartSide.END_OF_STREAM ? "end of stream" : json(event))));
  }

  @SuppressWarnings("unchecked")
  private void command(String name, String rest) throws Exception {
    // call and keychain take three fields and the other commands two; the last field keeps its
    // spaces. Example: "plugin method {"a": 1}" gives target plugin, words[1] method and arg {"a":
    // 1}.
    int fields = name.equals("call") || name.equals("keychain") ? 3 : 2;
    String[] words = rest.split("\\s+", fields);
    String target = words[0];
    // arg is empty when the line has fewer fields, and parse turns that into null. A call with no
    // method name throws at words[1], and run reports it as failed.
    String arg = words.length == fields ? words[fields - 1] : "";
    switch (name) {
      case "call":
        print("call " + target + " " + words[1], dart.invokeMethod(target, words[1], parse(arg)));
        break;
      case "listen":
        dart.listen(target, parse(arg));
        // A condition that is never true makes idle run the looper for the full 100 ms, giving the
        // first events time to arrive.
        idle(() -> false, 100);
        System.out.println("listen " + target + " -> listening");
        break;
      case "cancel":
        print("cancel " + target, dart.cancel(target));
        break;
      case "send":
        print("send " + target,
            dart.send(target, (MessageCodec<Object>) WakelockPlusApi.getCodec(), parse(arg)));
        break;
      case "intent":
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        // Reads and consumes the next activity that the current one started while handling the
        // intent.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The activity is relaunched only when it finished itself and started a successor;
        // otherwise the intent stays with the running activity.
        if (controller.get().isFinishing() && next != null) {
          // What the system would do: the finished activity goes, the new one starts.
          controller.pause().stop().destroy();
          attach(Robolectric.buildActivity(MainActivity.class, next).setup());
          System.out.println("intent " + target + " -> relaunched with " + next.getDataString());
        } else {
          System.out.println("intent " + target + " -> delivered, activity running");
        }
        break;
      case "service":
        Notification notification =
            new Notification.Builder(RuntimeEnvironment.getApplication(), "start")
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("Start")
                .build();
        Intent start = new Intent(RuntimeEnvironment.getApplication(),
            ForegroundTaskListener$ForegroundService.class)
            .putExtra("fallback_notification", notification);
        ForegroundTaskListener$ForegroundService service =
            Robolectric.buildService(ForegroundTaskListener$ForegroundService.class, start)
                .create().startCommand(0, 1).get();
        System.out.println("service -> started, foreground notification "
            + shadowOf(service).getLastForegroundNotificationId());
        break;
      case "wait":
        // wait N runs the looper for N milliseconds of real time.
        idle(() -> false, Long.parseLong(target));
        break;
      case "mic":
        byte[] pcm = Files.readAllBytes(Path.of(target));
        DeviceMicrophone.hear(pcm);
        System.out.println("mic " + target + " -> hearing " + pcm.length + " bytes");
        break;
      case "camera":
        BufferedImage picture = ImageIO.read(Path.of(target).toFile());
        if (picture == null) {
          throw new IllegalArgumentException("not a picture: " + target);
        }
        Context context = RuntimeEnvironment.getApplication();
        // Cameras are added only on the first camera command, so later ones only change the
        // picture.
        if (context.getSystemService(CameraManager.class).getCameraIdList().length == 0) {
          DeviceCamera.addCameras(context, 2);
        }
        DeviceCamera.show(picture);
        System.out.println("camera " + target + " -> back camera shows "
            + picture.getWidth() + "x" + picture.getHeight());
        break;
      case "keychain":
        KeyStore store = KeyStore.getInstance("PKCS12");
        // For keychain, words[1] is the PKCS12 file and arg its password, used both to load the
        // store and to read the key.
        try (InputStream in = new FileInputStream(words[1])) {
          store.load(in, arg.toCharArray());
        }
        String entry = null;
        // The first alias that holds a key wins, and later key entries are ignored.
        for (String alias : Collections.list(store.aliases())) {
          if (entry == null && store.isKeyEntry(alias)) {
            entry = alias;
          }
        }
        if (entry == null) {
          throw new IllegalArgumentException("no key in " + words[1]);
        }
        Certificate[] chain = store.getCertificateChain(entry);
        DeviceKeyChain.hold(target, (PrivateKey) store.getKey(entry, arg.toCharArray()),
            Arrays.copyOf(chain, chain.length, X509Certificate[].class));
        System.out.println("keychain " + target + " -> holds the key of " + words[1]);
        break;
      case "restrictions":
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE))
            .setApplicationRestrictions(bundle((Map<String, Object>) parse(rest)));
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        // The 100 ms idle lets receivers of the broadcast run before the command reports.
        idle(() -> false, 100);
        System.out.println("restrictions -> set");
        break;
      case "choose":
        // A chooser must be waiting for its result. Its queue entry is consumed first, so
        // awaitingResult stops seeing it.
        IntentForResult chooser = awaitingResult();
        if (chooser == null) {
          System.out.println("choose -> no chooser open");
          break;
        }
        shadowOf(controller.get()).getNextStartedActivityForResult();
        DeviceChooser.choose(controller.get(), chooser.intent,
            target.isEmpty() ? null : ComponentName.unflattenFromString(target));
        System.out.println("choose " + (target.isEmpty() ? "-> cancelled" : target + " -> chosen"));
        idle(() -> false, 100);
        break;
      default:
        System.out.println(name + " -> unknown command");
    }
  }

  /** A restrictions object as an EMM sets it: nested objects become bundles, arrays strings. */
  @SuppressWarnings("unchecked")
  private static Bundle bundle(Map<String, Object> restrictions) {
    Bundle bundle = new Bundle();
    restrictions.forEach((key, value) -> {
      // Numbers go to the narrowest matching put: Integer, then Long, then any other Number as a
      // double. Example: {"n": 3, "x": 1.5} gives putInt for n and putDouble for x.
      if (value instanceof Map) {
        bundle.putBundle(key, bundle((Map<String, Object>) value));
      } else if (value instanceof List) {
        // String.valueOf turns a null element into the text "null".
        bundle.putStringArray(key, ((List<?>) value).stream().map(String::valueOf)
            .toArray(String[]::new));
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else if (value instanceof Integer) {
        bundle.putInt(key, (Integer) value);
      } else if (value instanceof Long) {
        bundle.putLong(key, (Long) value);
      } else if (value instanceof Number) {
        bundle.putDouble(key, ((Number) value).doubleValue());
      } else {
        // Anything else must be a String; a JSON null arrives here as null and is stored as a null
        // String.
        bundle.putString(key, (String) value);
      }
    });
    return bundle;
  }

  /**
   * Runs the main looper, its clock following real time, until the condition or the time, and
   * prints the waiting replies that come meanwhile.
   */
  private static void idle(BooleanSupplier done, long millis) throws InterruptedException {
    // Each pass advances the looper clock by 5 ms and sleeps 5 ms, so simulated time stays roughly
    // level with real time. The final idle still runs work that is already due, even when done was
    // true at once.
    long deadline = System.currentTimeMillis() + millis;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
      printCome();
      Thread.sleep(5);
    }
    shadowOf(Looper.getMainLooper()).idle();
    printCome();
  }

  private static void printCome() {
    // An explicit iterator lets finished replies be removed during the walk, and the LinkedHashMap
    // keeps them in command order.
    for (Iterator<Map.Entry<DartSide.Reply, String>> it = waiting.entrySet().iterator();
        it.hasNext(); ) {
      Map.Entry<DartSide.Reply, String> entry = it.next();
      if (entry.getKey().isDone()) {
        System.out.println(entry.getValue() + " -> " + answer(entry.getKey()));
        it.remove();
      }
    }
  }

  /**
   * Waits for the reply, or until the activity opened another for the user (a chooser or a
   * picker); a reply that has not come then is printed when it comes.
   */
  private void print(String what, DartSide.Reply reply) throws InterruptedException {
    // The wait lasts up to 10 seconds of real time.
    idle(() -> reply.isDone() || awaitingResult() != null, 10_000);
    if (reply.isDone()) {
      System.out.println(what + " -> " + answer(reply));
    } else {
      waiting.put(reply, what);
      System.out.println(what + " -> waiting");
    }
  }

  /** The activity last started for a result, unless it has given its result or wants none. */
  private IntentForResult awaitingResult() {
    IntentForResult last = shadowOf(controller.get()).peekNextStartedActivityForResult();
    return last != null && last.requestCode >= 0 ? last : null;
  }

  private static String answer(DartSide.Reply reply) {
    // notImplemented is checked before error, and error before value.
    return reply.notImplemented() ? "not implemented"
        : reply.error() != null ? json(reply.error()) : "success " + json(reply.value());
  }

  /** JSON to Java: objects become Maps, arrays Lists, {"$bytes": base64} a byte[]. */
  private static Object parse(String text) throws Exception {
    return text.isEmpty() ? null : fromJson(new JSONTokener(text).nextValue());
  }

  private static Object fromJson(Object value) throws Exception {
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      // "$bytes" and "$toggle" are checked before plain objects, so an object with either key
      // loses its other keys.
      if (object.has("$bytes")) {
        return Base64.getDecoder().decode(object.getString("$bytes"));
      }
      if (object.has("$toggle")) {
        return new ToggleMessage(object.getBoolean("$toggle"));
      }
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, fromJson(object.get(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) value).length(); i++) {
        list.add(fromJson(((JSONArray) value).get(i)));
      }
      return list;
    }
    // JSON null becomes Java null; numbers, strings and booleans pass through as org.json returns
    // them.
    return value == JSONObject.NULL ? null : value;
  }

  /** Java to JSON text, byte[] as {"$bytes": base64}; other objects as their string. */
  private static String json(Object value) {
    if (value instanceof FlutterException) {
      FlutterException error = (FlutterException) value;
      return "error " + error.code + ": " + error.getMessage();
    }
    Object out = toJson(value);
    // Only a top-level string is quoted here; nested strings are quoted by org.json when the
    // structure is printed.
    return out instanceof String ? JSONObject.quote((String) out) : String.valueOf(out);
  }

  private static Object toJson(Object value) {
    try {
      if (value == null) {
        return JSONObject.NULL;
      } else if (value instanceof byte[]) {
        return new JSONObject().put("$bytes", Base64.getEncoder().encodeToString((byte[]) value));
      } else if (value instanceof Map) {
        JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
          object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
        }
        return object;
      } else if (value instanceof List || value.getClass().isArray()) {
        // Lists go through toArray, so lists and primitive arrays share the reflective Array path.
        Object items = value instanceof List ? ((List<?>) value).toArray() : value;
        JSONArray array = new JSONArray();
        for (int i = 0; i < Array.getLength(items); i++) {
          array.put(toJson(Array.get(items, i)));
        }
        return array;
      }
      // Other objects fall back to toString and so print as JSON strings.
      return value instanceof Number || value instanceof Boolean ? value : value.toString();
    } catch (org.json.JSONException e) {
      // If org.json rejects a value, for example a NaN double inside a map, the whole value prints
      // as its plain text.
      return value.toString();
    }
  }
}
