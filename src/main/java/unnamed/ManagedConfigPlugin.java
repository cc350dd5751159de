/*
 * Flutter plugin that passes the app's managed restrictions from RestrictionsManager to Dart.
 * onAttachedToEngine opens a method channel for one-off reads and an event channel for updates,
 * and it registers a receiver for the restrictions-changed broadcast; onDetachedFromEngine undoes
 * all three. Every read turns the restrictions Bundle into nested maps and lists through
 * bundleToMap. onListen stores the event sink and posts the current restrictions to the main
 * looper inside an IndexedPayloadRunnable, and the receiver does the same on each broadcast. The
 * context field is only set on attach, so no read can run before onAttachedToEngine.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt;

/**
 * Plugin that gives native support for EMM (enterprise mobility management) through the
 * RestrictionsManager.
 */
public final class ManagedConfigPlugin implements FlutterPlugin, MethodCallHandler, StreamHandler {

    /**
     * Set by onListen and cleared by onCancel, so it is null while no Dart listener is subscribed.
     */
    public EventChannel.EventSink eventSink;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private Context context;
    /**
     * Built once around this plugin, so the instance registered on attach is the same one
     * unregistered on detach.
     */
    private final ManagedConfigReceiver restrictionsReceiver = new ManagedConfigReceiver(this);

    /**
     * Copies a Bundle into a HashMap recursively: a nested Bundle becomes a map, a Bundle array
     * becomes a list of maps, any other object array becomes a list, and every other value is
     * stored unchanged. A null bundle gives null. For example, a key that holds a Bundle[] with
     * two entries yields a two-element list of maps.
     */
    private Map<String, Object> bundleToMap(Bundle bundle) {
        if (bundle == null) return null;

        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                map.put(key, bundleToMap((Bundle) value));
            } else if (value instanceof Object[]) {
                Object[] values = (Object[]) value;
                // Checked before the generic array branch so that each nested Bundle is converted
                // as well; an element that is not a Bundle becomes null.
                if (values instanceof Bundle[]) {
                    List<Object> list = new ArrayList<>(values.length);
                    for (Object item : values) {
                        list.add(bundleToMap(item instanceof Bundle ? (Bundle) item : null));
                    }
                    map.put(key, list);
                } else {
                    map.put(key, ArraysKt.toList(values));
                }
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Returns null instead of throwing when the service is missing or is not a
     * RestrictionsManager. onMethodCall makes its own lookup so that it can report that case as an
     * error.
     */
    public Map<String, Object> getRestrictions() {
        Object service = context.getSystemService(Context.RESTRICTIONS_SERVICE);
        RestrictionsManager restrictionsManager =
            service instanceof RestrictionsManager ? (RestrictionsManager) service : null;
        return bundleToMap(restrictionsManager != null ? restrictionsManager.getApplicationRestrictions() : null);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        methodChannel =
            new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/managed_config");
        eventChannel =
            new EventChannel(binding.getBinaryMessenger(), "plugins.flutter.io/managed_config_updates");
        context = binding.getApplicationContext();
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);

        // Listens with the application context, which onDetachedFromEngine later uses to
        // unregister this same receiver.
        ReceiverCompat.register(
            context,
            restrictionsReceiver,
            new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        context.unregisterReceiver(restrictionsReceiver);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
        // The restrictions are read on the calling thread; only the delivery is posted to the main
        // looper.
        final Map<String, Object> data = getRestrictions();
        new Handler(Looper.getMainLooper()).post(new IndexedPayloadRunnable(this, data, 11, null));
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        final String methodName = call.method;

        if (Objects.equals(methodName, "getManagedConfig")) {
            try {
                Object service = context.getSystemService(Context.RESTRICTIONS_SERVICE);
                RestrictionsManager restrictionsManager =
                    service instanceof RestrictionsManager ? (RestrictionsManager) service : null;
                // A missing service is answered with an UNAVAILABLE error rather than with a null
                // map.
                if (restrictionsManager == null) {
                    result.error(
                        "UNAVAILABLE", "RestrictionsManager is not available on this device.", null);
                    return;
                }
                result.success(bundleToMap(restrictionsManager.getApplicationRestrictions()));
                return;
            } catch (Exception e) {
                result.error("ERROR", "Failed to get managed configurations: " + e.getMessage(), e);
                return;
            }
        }
        // Throws on the platform thread to test crash reporting; the channel answers it as an error.
        if (Objects.equals(methodName, "triggerNativeCrash")) {
            throw new RuntimeException("Triggering requested test crash on Android.");
        }
        // Every other method name is answered as not implemented.
        result.notImplemented();
    }
}
