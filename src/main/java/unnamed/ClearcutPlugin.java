/*
 * Handles the "log" call arriving on a background task queue and submits one log event per call.
 * For each call it looks up a logger by log source, or builds and caches one: deidentified
 * requests use one map and the rest use the other, so a source can have an entry in both. It then
 * builds an event from the message bytes plus the optional account name, visual elements and event
 * code, and submits it to the logger's event sink before replying with success. Detaching clears
 * the channel, the context and both caches, so loggers are rebuilt after reattaching.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger.TaskQueue;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.HashMap;
import java.util.Map;

public final class ClearcutPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Its class-name string is used as the source for the severe log written when the visual
     * elements fail to parse.
     */
    private static final PluginLogger pluginLogger = PluginLogger.forClassName(
            "com/google/android/flutter/plugins/clearcut/ClearcutListener");
    /**
     * The MethodChannel that handles the communication between Flutter and native Android
     *
     * <p>This local reference serves to register the plugin with the Flutter Engine and unregister
     * it when the plugin is detached from the Flutter Engine
     */
    protected MethodChannel channel;

    protected Context context;

    /** Map of log source to logger instance. */
    final Map loggers = new HashMap();
    /**
     * Keyed by log source like loggers, but it holds only the loggers built in DEIDENTIFIED mode.
     */
    final Map deidentifiedLoggers = new HashMap();

    public ClearcutPlugin() {}

    @Override
    public final void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // Handing this queue to the channel makes onMethodCall run on a background queue rather
        // than on the platform thread.
        TaskQueue backgroundTaskQueue = binding.getBinaryMessenger().makeBackgroundTaskQueue();
        channel =
                new MethodChannel(
                        binding.getBinaryMessenger(),
                        "plugins.flutter.io/clearcut",
                        StandardMethodCodec.INSTANCE,
                        backgroundTaskQueue);
        // The application context that new loggers are built with; it is null after detaching
        // until the next attach.
        context = binding.getApplicationContext();
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
        context = null;
        loggers.clear();
        deidentifiedLoggers.clear();
    }

    @Override
    public final void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        String method = call.method;

        if (method.equals("log")) {
            Integer productNumber = (Integer) call.argument("productId");
            Integer productNumberOrigin = (Integer) call.argument("productIdOrigin");
            String accountName = (String) call.argument("accountId");
            String logSource = (String) call.argument("logSourceEnum");
            byte[] logMessage = (byte[]) call.argument("logMessage");
            // Casting to the primitive unboxes the value, so a missing isDeidentified argument
            // throws NullPointerException here.
            boolean deidentified = (boolean) call.argument("isDeidentified");
            ClearcutLogger logger;

            // A cached logger keeps the product ids from the first call for its source. A later
            // call with another productId reuses it unchanged.
            if (deidentified) {
                logger = (ClearcutLogger) deidentifiedLoggers.get(logSource);
                if (logger == null) {
                    ClearcutLoggerBuilder loggerBuilder =
                            new ClearcutLoggerBuilder(
                                    context,
                                    logSource);
                    loggerBuilder.setMode(LoggerMode.DEIDENTIFIED);
                    applyProductIds(loggerBuilder, productNumber, productNumberOrigin);
                    logger = loggerBuilder.build();
                    deidentifiedLoggers.put(logSource, logger);
                }
            } else {
                logger = (ClearcutLogger) loggers.get(logSource);
                if (logger == null) {
                    ClearcutLoggerBuilder loggerBuilder =
                            new ClearcutLoggerBuilder(
                                    context,
                                    logSource);
                    applyProductIds(loggerBuilder, productNumber, productNumberOrigin);
                    logger = loggerBuilder.build();
                    loggers.put(logSource, logger);
                }
            }

            ProtoBytes messageBytes = ProtoBytes.copyOf(logMessage);
            Preconditions.checkNotNull(messageBytes);
            LogEventBuilder logEvent = new LogEventBuilder(logger, messageBytes);
            // Only non-deidentified events get the account name; in DEIDENTIFIED mode accountId is
            // read but dropped.
            if (!deidentified) {
                logEvent.setAccountName(accountName);
            }
            // If parsing fails, only a severe log entry is written; the event is still submitted
            // without visual elements.
            if (call.hasArgument("clientVisualElements")) {
                try {
                    byte[] visualElementsBytes = (byte[]) call.argument("clientVisualElements");
                    ProtoRegistry registry = ProtoRegistry.getInstance();
                    // Parses the whole byte array, from offset 0 to its length.
                    ProtoMessage parsed = ProtoMessage.parsePartialFrom(
                            VisualElementsProto.defaultInstance,
                            visualElementsBytes,
                            0,
                            visualElementsBytes.length,
                            registry);
                    ProtoMessage.checkInitialized(parsed);
                    logEvent.clientVisualElements = (VisualElementsProto) parsed;
                } catch (ProtoParseException e) {
                    // error parsing proto
                    LoggingHelper.logWithCause(
                            pluginLogger.atSevere(),
                            "unable to parse client visual elements proto",
                            "com/google/android/flutter/plugins/clearcut/ClearcutListener",
                            "onMethodCall",
                            101,
                            "ClearcutListener.java",
                            e);
                }
            }
            if (call.hasArgument("eventCode")) {
                logEvent.setEventCode((Integer) call.argument("eventCode"));
            }
            // The used flag marks a builder as already submitted, so one builder can go to the
            // sink only once.
            if (logEvent.used) {
                throw new IllegalStateException("do not reuse LogEventBuilder");
            }
            logEvent.used = true;
            logEvent.logger.eventSink.submit(logEvent);
            // The reply is sent right after the submit call with a null payload; it does not wait
            // for the sink to finish.
            result.success(null);
            return;
        }
        result.notImplemented();
    }

    /**
     * Sets product ids only when productNumber is non-null. A call with only productIdOrigin
     * leaves the builder's ids unchanged, while a productNumber with a null origin passes that
     * null through.
     */
    private static void applyProductIds(
            ClearcutLoggerBuilder loggerBuilder,
            @Nullable Integer productNumber,
            @Nullable Integer productNumberOrigin) {
        if (productNumber != null) {
            loggerBuilder.productIds = new ProductIds(productNumber, productNumberOrigin);
        }
    }
}
