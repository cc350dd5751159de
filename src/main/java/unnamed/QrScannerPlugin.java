/*
 * Scans barcodes for a Flutter app on Android, from a live camera stream, from byte frames passed
 * in by the caller, or from image files, and answers over a method channel while streaming live
 * results over an event channel. Every call enters at onMethodCall, which either queues it on a
 * single-thread background executor or runs it on the caller's thread, and handleMethodCall then
 * dispatches it by name. The "init" call parses the config, sets up recognition options, resets
 * per-session state, registers a light-sensor listener and starts a camera, either directly
 * through Camera2 or through an asynchronous camera-provider callback. Each camera frame then
 * reaches processImage, which either fills a pending JPEG export through a shared queue or decodes
 * the frame and emits stamped records. The actual decoding is left to subclasses through three
 * abstract methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;

import com.google.android.libraries.barhopper.MultiScaleDecodingOptions;
import com.google.android.libraries.barhopper.MultiScaleDetectionOptions;
import com.google.android.libraries.barhopper.RecognitionOptions;

import com.google.common.base.Stopwatch;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Floats;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves as method-call handler, Flutter plugin, activity-aware component and frame
 * analyzer, so all of these roles share the fields below.
 */
public abstract class QrScannerPlugin
    implements MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware, ImageAnalyzer {

  private static final PluginLogger logger =
      PluginLogger.forClassName("com/google/android/flutter/plugins/qrscanner/QRScannerListener");
  /**
   * Set on engine attach and passed to each camera controller's initialize; null after engine
   * detach.
   */
  public BinaryMessenger messenger;
  private MethodChannel methodChannel;
  private EventChannel eventChannel;
  /**
   * Given to every Camera2Controller that initCamera builds; cleared on engine detach.
   */
  public TextureRegistry textureRegistry;

  /**
   * Set by the export call and consumed with getAndSet(false) in processImage, so exactly one
   * frame after a request becomes a JPEG instead of being scanned.
   */
  private final AtomicBoolean jpegRequested = new AtomicBoolean(false);
  /**
   * Hand-off from the frame thread to the waiting export call: processImage offers the JPEG bytes
   * and the export call polls for up to 500 ms.
   */
  private final LinkedBlockingQueue jpegQueue = new LinkedBlockingQueue<>();
  /**
   * Quality passed to compressToJpeg; the export call sets 100 when no quality is given.
   */
  private int jpegQuality = 0;

  /**
   * Counts only frames that were scanned, not frames used for a JPEG export; reset by init and
   * stamped on each emitted record.
   */
  private int frameCount;

  // If set, only use the central square of the frame, this big.
  private int cropSize;

  /**
   * Null when no camera is running; every camera-control call checks it and replies success(null)
   * when it is absent.
   */
  public CameraOps cameraController;
  /**
   * Replaced on each init and read by detectImage, detectFile and processImage.
   */
  private QrScannerConfig config = QrScannerConfig.defaultInstance;
  /**
   * Cleared by releaseResources; processImage emits to the sink passed in as its argument, not to
   * this field.
   */
  public BarcodeStreamSink streamSink;

  /**
   * Decode time in milliseconds of the latest frame whose result list was empty; 0 means unset,
   * and init resets it to 0.
   */
  private long firstBarcodeTime;
  /**
   * Stamped onto each emitted record; reset to 0.0 whenever the camera and sensors stop or init
   * runs.
   */
  public double deviceOrientation;

  /**
   * Source of the sensor and camera system services; null after releaseResources until the next
   * attach.
   */
  public Activity activity;

  /**
   * Created by startCamera and closed only in releaseResources.
   */
  private ImageReader imageReader;

  // Guarded by `lock`.
  private ScheduledThreadPoolExecutor backgroundExecutor;
  /**
   * Guards every read and replacement of backgroundExecutor.
   */
  private final Object lock = new Object();

  /**
   * Registered for the light sensor in init and unregistered in stopCameraAndSensors.
   */
  private final SensorEventListener sensorListener = new SensorListener(this);
  public String cameraName;

  /**
   * Holds the paused flag and the per-session stream executor; reset on each stop and each init.
   */
  public final BarcodeStreamGate barcodeStream = new BarcodeStreamGate(this);
  /**
   * Options for the live stream, kept across inits; detectImage and detectFile build their own per
   * call and leave these untouched.
   */
  final RecognitionOptions recognitionOptions;

  /**
   * Reports a CameraAccessException to Flutter as a "CameraAccess" error. Any other exception is
   * cast to RuntimeException and thrown, and that cast succeeds only for unchecked exceptions; a
   * checked one fails with ClassCastException.
   */
  public static void handleException(Exception exception, MethodChannel.Result result) {
    if (exception instanceof CameraAccessException) {
      result.error("CameraAccess", exception.getMessage(), exception);
      return;
    }
    throw (RuntimeException) exception;
  }

  public QrScannerPlugin() {
    this.recognitionOptions = new RecognitionOptions();
    // The same mask is the fallback that detectImage and detectFile use when no format list is
    // given.
    this.recognitionOptions.setBarcodeFormats(33664);
    this.recognitionOptions.setOutputUnrecognizedBarcodes(true);
  }

  /**
   * Copies a multi-scale decoding config into library options. Extra scales are set only when the
   * list is non-empty, and each scalar only when its flag bit is set (bit 1 for the minimum
   * dimension, bit 2 for skip-processing), so unset fields keep the library defaults; for example,
   * flags 2 sets only skip-processing.
   */
  private static MultiScaleDecodingOptions buildDecodingOptions(MultiScaleDecodingConfig proto) {
    MultiScaleDecodingOptions options = new MultiScaleDecodingOptions();
    if (proto.extraScales.size() > 0) {
      options.setExtraScales(Floats.toArray(proto.extraScales));
    }

    if ((proto.flags & 1) != 0) {
      options.setMinimumDetectedDimension(proto.minimumDetectedDimension);
    }

    if ((proto.flags & 2) != 0) {
      options.setSkipProcessingIfBarcodeFound(proto.skipProcessing);
    }
    return options;
  }

  /**
   * Like buildDecodingOptions but with only the extra scales, which are set only when the list is
   * non-empty.
   */
  private static MultiScaleDetectionOptions buildDetectionOptions(MultiScaleDetectionConfig proto) {
    MultiScaleDetectionOptions options = new MultiScaleDetectionOptions();
    if (proto.extraScales.size() > 0) {
      options.setExtraScales(Floats.toArray(proto.extraScales));
    }
    return options;
  }

  /**
   * Converts decoder results into maps for a channel reply. A null list gives an empty list rather
   * than null, so the reply is never null.
   */
  private static List transformBarcodes(ImmutableList barcodes) {
    List returnBarcodes = new ArrayList<>();
    if (barcodes != null) {
      int count = barcodes.size();
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
              "transformBarcodes",
              755,
              "QRScannerListener.java")
          .logf("Number of barcodes detected: %s", count);

      for (int index = 0; index < count; ++index) {
        returnBarcodes.add(((Barcode) barcodes.get(index)).toMap());
      }
    } else {
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
              "transformBarcodes",
              760,
              "QRScannerListener.java")
          .log("Bar code was null");
    }
    return returnBarcodes;
  }

  /**
   * Full teardown on activity detach: camera, sensors, background executor, image reader, sink and
   * activity. A later init needs the activity set again by an attach or reattach.
   */
  private final void releaseResources() {
    stopCameraAndSensors();
    stopBackgroundExecutor();
    if (this.imageReader != null) {
      this.imageReader.close();
      this.imageReader = null;
    }
    this.streamSink = null;
    this.cameraName = null;
    this.activity = null;
  }

  /**
   * Disposes the camera, resets the stream gate and unregisters the light listener. It leaves the
   * background executor alone, so init can call it while running on that executor.
   */
  private final void stopCameraAndSensors() {
    CameraOps controller = this.cameraController;
    if (controller != null) {
      controller.dispose();
      this.cameraController = null;
    }
    this.barcodeStream.reset();
    Activity currentActivity = this.activity;
    if (currentActivity != null) {
      SensorManager sensorManager = (SensorManager) currentActivity.getSystemService(Context.SENSOR_SERVICE);
      if (sensorManager != null) {
        sensorManager.unregisterListener(this.sensorListener);
      }
    }
    // Orientation from the old session must not be stamped on records of the next one.
    this.deviceOrientation = 0.0;
  }

  /** Ends the session's background executor; init keeps it, since init may be running on it. */
  private final void stopBackgroundExecutor() {
    // Holding lock keeps onMethodCall from queuing work on an executor that is being shut down.
    // shutdown still runs any calls already queued.
    synchronized (this.lock) {
      ScheduledThreadPoolExecutor executor = this.backgroundExecutor;
      if (executor != null) {
        executor.shutdown();
        this.backgroundExecutor = null;
      }
    }
  }

  /**
   * Runs either on the background executor or on the caller's thread, as chosen by onMethodCall.
   * Most branches reply on result before returning; init with useCameraX replies later from the
   * camera callback, and unknown names get notImplemented.
   */
  public final void handleMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "init":
        {
          // The config is reset first, so a missing argument leaves the default config in place.
          QrScannerConfig initConfig = this.config = QrScannerConfig.defaultInstance;
          try {
            // Bytes that fail to parse are answered with errorInvalidArgs, and camera start-up
            // does not continue.
            byte[] argument = (byte[]) call.argument("argQrScannerConfig");
            if (argument != null) {
              ProtoRegistry registry = ProtoRegistry.getInstance();
              ProtoMessage parsed =
                  ProtoMessage.parsePartialFrom(initConfig, argument, 0, argument.length, registry);
              ProtoMessage.checkInitialized(parsed);
              this.config = (QrScannerConfig) parsed;
            }
          } catch (ProtoParseException e) {
            logger.atWarning()
                .withInjectedLogSite(
                    "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                    "onInitCall",
                    554,
                    "QRScannerListener.java")
                .log("Unable to parse QrScannerConfig proto!");
            result.error("errorInvalidArgs", "Unable to parse QrScannerConfig proto!", null);
            return;
          }

          // The format list replaces the mask only when given; otherwise the mask from an earlier
          // init or from the constructor stays.
          List codeFormats = (List) call.argument("argBarcodeFormats");
          if (codeFormats != null) {
            this.recognitionOptions.setBarcodeFormats(BarcodeFormats.toMask(codeFormats));
          }

          RecognitionOptions recOps = this.recognitionOptions;
          // These settings go onto the shared recognitionOptions, which persist across inits. The
          // multi-scale options below are set only when their flag bit is on, so a clear bit keeps
          // whatever an earlier init set.
          recOps.setOutputUnrecognizedBarcodes(this.config.outputUnrecognizedBarcodes);
          recOps.setUseQrMobilenetV3(this.config.useQrMobilenetV3);
          recOps.setEnableQrAlignmentGrid(true);
          recOps.setEnableUseKeypointAsFinderPattern(true);
          recOps.setUseSimplifiedIou(true);
          MultiScaleConfig multiScale = this.config.multiScale;
          // A missing multi-scale config or sub-config is treated as its default instance, whose
          // flags decide whether multi-scale options are applied.
          if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 1) != 0) {
            // Bit 1 of the multi-scale flags turns on decoding options and bit 2, below, turns on
            // detection options; flags 3 sets both.
            MultiScaleConfig decodingMultiScale = this.config.multiScale;
            if (decodingMultiScale == null) {
              decodingMultiScale = MultiScaleConfig.defaultInstance;
            }
            MultiScaleDecodingConfig decodingConfig = decodingMultiScale.decodingConfig;
            if (decodingConfig == null) {
              decodingConfig = MultiScaleDecodingConfig.defaultInstance;
            }
            recOps.setMultiScaleDecodingOptions(buildDecodingOptions(decodingConfig));
          }

          multiScale = this.config.multiScale;
          // Same defaulting as above, for the detection sub-config.
          if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 2) != 0) {
            MultiScaleConfig detectionMultiScale = this.config.multiScale;
            if (detectionMultiScale == null) {
              detectionMultiScale = MultiScaleConfig.defaultInstance;
            }
            MultiScaleDetectionConfig detectionConfig = detectionMultiScale.detectionConfig;
            if (detectionConfig == null) {
              detectionConfig = MultiScaleDetectionConfig.defaultInstance;
            }
            recOps.setMultiScaleDetectionOptions(buildDetectionOptions(detectionConfig));
          }

          recOps.setAllowDecodingWithoutDetectionModel(true);

          byte[] clientOptions = (byte[]) call.argument("argClientOptions");
          boolean startStreamPaused = this.config.startStreamPaused;
          // Maps the preset name to a level, from low=1 up to max=6. A null name makes the string
          // switch throw NullPointerException and an unknown name throws
          // UnsupportedOperationException; either way result gets no reply here, and config and
          // options are already updated.
          String presetName = (String) call.argument("resolutionPreset");
          int resolutionPreset;
          switch (presetName) {
            case "veryHigh":
              resolutionPreset = 4;
              break;
            case "medium":
              resolutionPreset = 2;
              break;
            case "low":
              resolutionPreset = 1;
              break;
            case "max":
              resolutionPreset = 6;
              break;
            case "high":
              resolutionPreset = 3;
              break;
            case "ultraHigh":
              resolutionPreset = 5;
              break;
            default:
              throw new UnsupportedOperationException(
                  "Resolution present " + presetName + " not supported");
          }

          boolean useCameraX = this.config.useCameraX;
          // The previous camera and listener are torn down before new state is set; the
          // background executor, which may be running this init, stays for the new session.
          // Per-session counters and the JPEG hand-off are reset here as well.
          stopCameraAndSensors();
          BarcodeStreamGate stream = this.barcodeStream;
          stream.reset();
          // Each init gives the stream gate a new single-thread executor, wrapped so that its
          // tasks return ListenableFutures.
          stream.executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
          // pauseStream sets this same flag to true, so when startStreamPaused is true the stream
          // starts out paused.
          stream.paused = startStreamPaused;
          this.firstBarcodeTime = 0L;
          this.frameCount = 0;
          this.jpegRequested.set(false);
          this.jpegQuality = 0;
          this.jpegQueue.clear();
          this.deviceOrientation = 0.0;
          // Without an activity or a sensor service, init goes on with no light listener.
          Activity currentActivity = this.activity;
          if (currentActivity != null) {
            SensorManager sensorManager =
                (SensorManager) currentActivity.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
              sensorManager.registerListener(
                  this.sensorListener,
                  sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                  SensorManager.SENSOR_DELAY_UI);
            }
          }

          // With useCameraX, the available camera ids are looked up asynchronously and
          // AvailableCamerasCallback continues the start-up. Otherwise the camera starts directly
          // on this thread.
          if (useCameraX) {
            // The request carries the preset and result so that the callback can reply later; this
            // branch returns without replying.
            CameraRequest request = new CameraRequest(this, resolutionPreset, result);
            Futures.addCallback(
                CameraLifecycleProvider.getInstance(this.activity),
                new AvailableCamerasCallback(request),
                MoreExecutors.directExecutor());
            return;
          }
          // On this path initCamera replies on result, either through startCamera or with an
          // error.
          this.initCamera(resolutionPreset, result);
          return;
        }
      // Camera controls reply success(null) when there is no camera, so the caller can't tell
      // whether anything changed.
      case "pauseCamera":
        {
          CameraOps controller = this.cameraController;
          if (controller != null) {
            controller.pauseCamera();
          }
          result.success(null);
          return;
        }
      case "resumeCamera":
        {
          CameraOps controller = this.cameraController;
          if (controller != null) {
            controller.resumeCamera();
          }
          result.success(null);
          return;
        }
      // Only the gate's flag changes; the camera keeps running.
      case "pauseStream":
        this.barcodeStream.paused = true;
        result.success(null);
        return;
      case "resumeStream":
        this.barcodeStream.paused = false;
        result.success(null);
        return;
      // Decodes a frame passed in by the caller, using options built for this call from its
      // arguments and the current config. Unlike init, the QR alignment-grid and keypoint options
      // are not set here. Missing width, height or bytes give errorInvalidArgs.
      case "detectImage":
        {
          Integer argImageWidth = (Integer) call.argument("argImageWidth");
          Integer argImageHeight = (Integer) call.argument("argImageHeight");
          byte[] argImageBytes = (byte[]) call.argument("argImageBytes");
          if (argImageWidth != null && argImageHeight != null && argImageBytes != null) {
            Boolean outputUnrecognized = (Boolean) call.argument("argOutputUnrecognized");
            RecognitionOptions recOps = new RecognitionOptions();
            recOps.setOutputUnrecognizedBarcodes(
                outputUnrecognized != null ? outputUnrecognized : false);
            List formats = (List) call.argument("argBarcodeFormats");
            recOps.setBarcodeFormats(formats == null ? 33664 : BarcodeFormats.toMask(formats));
            recOps.setUseQrMobilenetV3(this.config.useQrMobilenetV3);
            recOps.setUseSimplifiedIou(true);
            MultiScaleConfig multiScale = this.config.multiScale;
            if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 1) != 0) {
              MultiScaleConfig decodingMultiScale = this.config.multiScale;
              if (decodingMultiScale == null) {
                decodingMultiScale = MultiScaleConfig.defaultInstance;
              }
              MultiScaleDecodingConfig decodingConfig = decodingMultiScale.decodingConfig;
              if (decodingConfig == null) {
                decodingConfig = MultiScaleDecodingConfig.defaultInstance;
              }
              recOps.setMultiScaleDecodingOptions(buildDecodingOptions(decodingConfig));
            }

            multiScale = this.config.multiScale;
            if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 2) != 0) {
              MultiScaleConfig detectionMultiScale = this.config.multiScale;
              if (detectionMultiScale == null) {
                detectionMultiScale = MultiScaleConfig.defaultInstance;
              }
              MultiScaleDetectionConfig detectionConfig = detectionMultiScale.detectionConfig;
              if (detectionConfig == null) {
                detectionConfig = MultiScaleDetectionConfig.defaultInstance;
              }
              recOps.setMultiScaleDetectionOptions(buildDetectionOptions(detectionConfig));
            }

            recOps.setAllowDecodingWithoutDetectionModel(true);
            // The bytes go straight to the decoder; a null result becomes an empty list in
            // transformBarcodes.
            ImmutableList barcodes = decodeFrame(argImageWidth, argImageHeight, argImageBytes, recOps);
            result.success(transformBarcodes(barcodes));
            return;
          }
          logger.atWarning()
              .withInjectedLogSite(
                  "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                  "onMethodCallInternal",
                  413,
                  "QRScannerListener.java")
              .log("Barcode arguments were null");
          result.error("errorInvalidArgs", "Barcode arguments were null", null);
          return;
        }
      // The file must exist. When the config's file options are enabled, decodeAlternate is used
      // and receives no file data; otherwise the decoded bitmap is converted to NV21 and passed to
      // decodeFrame.
      case "detectFile":
        {
          String filePath = (String) call.argument("argFilePath");
          if (filePath != null && new File(filePath).exists()) {
            Boolean outputUnrecognized = (Boolean) call.argument("argOutputUnrecognized");
            RecognitionOptions recOps = new RecognitionOptions();
            recOps.setOutputUnrecognizedBarcodes(
                outputUnrecognized != null ? outputUnrecognized : false);
            List formats = (List) call.argument("argBarcodeFormats");
            recOps.setBarcodeFormats(formats == null ? 33664 : BarcodeFormats.toMask(formats));
            recOps.setUseQrMobilenetV3(this.config.useQrMobilenetV3);
            recOps.setUseSimplifiedIou(true);
            MultiScaleConfig multiScale = this.config.multiScale;
            if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 1) != 0) {
              MultiScaleConfig decodingMultiScale = this.config.multiScale;
              if (decodingMultiScale == null) {
                decodingMultiScale = MultiScaleConfig.defaultInstance;
              }
              MultiScaleDecodingConfig decodingConfig = decodingMultiScale.decodingConfig;
              if (decodingConfig == null) {
                decodingConfig = MultiScaleDecodingConfig.defaultInstance;
              }
              recOps.setMultiScaleDecodingOptions(buildDecodingOptions(decodingConfig));
            }

            multiScale = this.config.multiScale;
            if (((multiScale == null ? MultiScaleConfig.defaultInstance : multiScale).flags & 2) != 0) {
              MultiScaleConfig detectionMultiScale = this.config.multiScale;
              if (detectionMultiScale == null) {
                detectionMultiScale = MultiScaleConfig.defaultInstance;
              }
              MultiScaleDetectionConfig detectionConfig = detectionMultiScale.detectionConfig;
              if (detectionConfig == null) {
                detectionConfig = MultiScaleDetectionConfig.defaultInstance;
              }
              recOps.setMultiScaleDetectionOptions(buildDetectionOptions(detectionConfig));
            }

            recOps.setAllowDecodingWithoutDetectionModel(true);
            ImmutableList decodedBarcode = null;
            // decodeFile returns null for an image it can't decode, which leaves data null and
            // makes the reply an empty list.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            FileDecodingOptions fileOptions = this.config.options;
            if ((fileOptions == null ? FileDecodingOptions.defaultInstance : fileOptions).enabled) {
              decodedBarcode = decodeAlternate();
            } else {
              byte[] data = null;
              Bitmap argbBitmap = bitmap;

              if (argbBitmap != null) {
                // Bitmaps in any other config are first copied to ARGB_8888.
                if (!Bitmap.Config.ARGB_8888.equals(argbBitmap.getConfig())) {
                  argbBitmap = argbBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                int width = argbBitmap.getWidth();
                int height = argbBitmap.getHeight();
                // Chroma bytes are written after the luma plane.
                int chromaIndex = width * height;
                int[] pixels = new int[chromaIndex];
                argbBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // The size is w*h bytes of luma plus 2 bytes for each 2x2 block, with odd sizes
                // rounded up. A 5x3 image gives 15 + (2+2)*3 = 27 bytes.
                int halfHeight = (int) Math.ceil(height / 2.0);
                data = new byte[(halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + chromaIndex];
                int index = 0;
                int next = 0;
                // ARGB to NV21: full-size luma, then interleaved V/U sampled every other pixel.
                for (int i = 0; i < height; i++) {
                  for (int j = 0; j < width; j++) {
                    int color = pixels[index];
                    int blue = color & 255;
                    int red = color >> 16 & 255;
                    int green = color >> 8 & 255;
                    data[next++] =
                        (byte) Math.min(255, (66 * red + 129 * green + 25 * blue + 128 >> 8) + 16);
                    int V = 112 * red - 94 * green - 18 * blue + 128 >> 8;
                    int U = -38 * red - 74 * green + 112 * blue + 128 >> 8;
                    // Chroma is written on even rows and even pixels only. On even rows the flat
                    // index has the same parity as the column, because each such row starts at an
                    // even offset, so odd widths work too. V is written before U, as NV21
                    // requires.
                    if (i % 2 == 0 && index % 2 == 0) {
                      V += 128;
                      U += 128;
                      data[chromaIndex++] = (byte) Math.min(255, V);
                      data[chromaIndex++] = (byte) Math.min(255, U);
                    }
                    index++;
                  }
                }
              }

              // data is null only when the file gave no bitmap.
              if (data == null) {
                logger.atInfo()
                    .withInjectedLogSite(
                        "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                        "recognize",
                        744,
                        "QRScannerListener.java")
                    .log("Unable to decode image from file");
              } else {
                // The copied ARGB bitmap has the same size as bitmap, so these dimensions match
                // the buffer.
                decodedBarcode = decodeFrame(bitmap.getWidth(), bitmap.getHeight(), data, recOps);
              }
            }

            // A null result from either path becomes an empty list.
            result.success(transformBarcodes(decodedBarcode));
            return;
          }
          logger.atWarning()
              .withInjectedLogSite(
                  "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                  "onMethodCallInternal",
                  447,
                  "QRScannerListener.java")
              .log("File path was null or invalid");
          result.error(
              "errorInvalidArgs",
              "File path was null or invalid",
              null);
          return;
        }
      // A missing zoom gives errorInvalidArgs; with a camera present, the controller replies on
      // result itself.
      case "setZoom":
        {
          Double zoomLevel = (Double) call.argument("argZoomLevel");
          if (zoomLevel == null) {
            logger.atWarning()
                .withInjectedLogSite(
                    "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                    "onMethodCallInternal",
                    482,
                    "QRScannerListener.java")
                .log("Zoom level was null");
            result.error("errorInvalidArgs", "Zoom level was null", null);
            return;
          }
          CameraOps controller = this.cameraController;
          if (controller != null) {
            controller.setZoomLevel(result, zoomLevel);
            return;
          }
          result.success(null);
          return;
        }
      // Same pattern as setZoom: a null flag is an error, and the controller replies when a camera
      // exists.
      case "toggleFlashlight":
        {
          Boolean turnOn = (Boolean) call.argument("argTurnOnFlashlight");
          if (turnOn == null) {
            logger.atWarning()
                .withInjectedLogSite(
                    "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
                    "onMethodCallInternal",
                    493,
                    "QRScannerListener.java")
                .log("Boolean argument turn_on_flashlight was null");
            result.error("errorInvalidArgs", "Boolean argument turn_on_flashlight was null", null);
            return;
          }
          CameraOps controller = this.cameraController;
          if (controller != null) {
            controller.setFlashMode(result, turnOn);
            return;
          }
          result.success(null);
          return;
        }
      // Replies null when there is no camera or the camera is closed.
      case "getOrientation":
        {
          CameraOps controller = this.cameraController;
          if (controller != null && !controller.isClosed()) {
            result.success(controller.getOrientation());
            return;
          }
          result.success(null);
          return;
        }
      case "getMaxSupportedZoom":
        {
          CameraOps controller = this.cameraController;
          if (controller != null && !controller.isClosed()) {
            result.success(controller.getMaxZoom());
            return;
          }
          result.success(null);
          return;
        }
      // Blocks the calling thread for up to 500 ms while the next camera frame is turned into a
      // JPEG by processImage. The reply is null on timeout, because poll returns null, on
      // interruption, or when no open camera exists.
      case "exportFrameAsJpegMethod":
        {
          CameraOps controller = this.cameraController;
          if (controller != null && !controller.isClosed()) {
            Integer quality = (Integer) call.argument("argJpegQuality");
            this.jpegQuality = quality == null ? 100 : quality;
            // A JPEG that came after an earlier export timed out is stale.
            this.jpegQueue.clear();
            // The queue is cleared before the flag is set, so a JPEG from the frame this request
            // triggers can't be wiped by the clear.
            this.jpegRequested.set(true);
            try {
              result.success(jpegQueue.poll(500L, TimeUnit.MILLISECONDS));
              return;
            } catch (InterruptedException e) {
              result.success(null);
              return;
            }
          }
          result.success(null);
          return;
        }
      // Stops the camera, sensors and executor but keeps the image reader and activity, so init
      // can run again. When dispose itself runs on the executor, shutdown still lets it finish.
      case "dispose":
        stopCameraAndSensors();
        stopBackgroundExecutor();
        result.success(null);
        return;
      // A null size becomes 0, which turns cropping off for later frames.
      case "setCropSize":
        {
          Integer size = (Integer) call.argument("argCropSize");
          this.cropSize = size == null ? 0 : size;
          result.success(null);
          return;
        }
      default:
        result.notImplemented();
        return;
    }
  }

  /**
   * Creates the YUV reader at the preview size for the preset, installs the event stream handler
   * and hands the reader to the controller, which replies on result. cameraController must already
   * be set, and initCamera does that first.
   */
  public final void startCamera(MethodChannel.Result result, String cameraName, int resolutionValue)
      throws CameraAccessException {
    Size previewSize = CameraUtils.getPreviewSize(cameraName, resolutionValue);
    // processImage requires YUV_420_888, and at most 2 images are held at once.
    this.imageReader = ImageReader.newInstance(
        previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
    // Each start replaces the event channel's stream handler.
    this.eventChannel.setStreamHandler(new CameraEventStreamHandler(this, 2));
    this.cameraController.startStreaming(result, this.imageReader, new ActivityWindowHost(this, null));
  }

  /**
   * Gathers each camera's characteristics into a map, picks the first back-facing camera or else
   * the first camera in the list, builds a Camera2Controller for it and starts streaming.
   * Exceptions go through handleException.
   */
  public final void initCamera(int resolutionValue, MethodChannel.Result result) {
    try {
      CameraManager cameraManager = (CameraManager) this.activity.getSystemService(Context.CAMERA_SERVICE);
      String[] cameraIdList = cameraManager.getCameraIdList();
      List cameras = new ArrayList<>();
      // A lens facing other than front, back or external leaves lensFacing unset, so that camera
      // can only be picked as the fallback.
      for (String cameraId : cameraIdList) {
        HashMap details = new HashMap<>();
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        details.put("cameraName", cameraId);
        // Unboxes the Integer from the characteristics, so a camera without this key would throw
        // here.
        int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        details.put("sensorOrientation", sensorOrientation);
        StreamConfigurationMap configMap =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        details.put(
            "isYuv420888Supported",
            configMap != null ? configMap.isOutputSupportedFor(ImageFormat.YUV_420_888) : false);
        details.put(
            "infoSupportedHardwareLevel",
            characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));
        details.put(
            "availableCapabilities",
            characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES));
        // A lens facing other than front, back or external gets no lensFacing entry.
        int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING).intValue();
        if (lensFacing != CameraCharacteristics.LENS_FACING_FRONT) {
          if (lensFacing != CameraCharacteristics.LENS_FACING_BACK) {
            if (lensFacing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
              details.put("lensFacing", "external");
            }
          } else {
            details.put("lensFacing", "back");
          }
        } else {
          details.put("lensFacing", "front");
        }
        cameras.add(details);
      }

      for (Map details : (List<Map>) cameras) {
        // == compares references. It matches because the stored value is the same interned
        // literal; a string built at run time would not match.
        if (details.get("lensFacing") == "back") {
          this.cameraName = (String) details.get("cameraName");
          Camera2Controller camera = new Camera2Controller(this.activity, textureRegistry, this.cameraName);
          this.cameraController = camera;
          camera.initialize(messenger, resolutionValue);
          this.startCamera(result, this.cameraName, resolutionValue);
          return;
        }
      }
      // Fallback when there is no back camera: the first camera reported, whatever its facing.
      if (!cameras.isEmpty()) {
        this.cameraName = (String) ((Map) cameras.get(0)).get("cameraName");
        Camera2Controller camera = new Camera2Controller(this.activity, textureRegistry, this.cameraName);
        this.cameraController = camera;
        camera.initialize(messenger, resolutionValue);
        this.startCamera(result, this.cameraName, resolutionValue);
        return;
      }
    } catch (Exception exception) {
      handleException(exception, result);
      return;
    }
    // Reached only when the device reports no cameras.
    result.error("initializationFailed", "Failed to find a back camera from the device.", null);
  }

  /**
   * Called for each camera frame. A pending JPEG request turns this one frame into a JPEG for the
   * export call and skips scanning. Otherwise the luma plane, optionally cropped to a centred
   * square, is decoded, and each barcode is stamped and emitted.
   */
  @Override
  public final void processImage(Image image, BarcodeStreamSink streamSink) {
    // getAndSet lets exactly one frame answer each request, even when frames arrive on more than
    // one thread.
    boolean exportRequested = this.jpegRequested.getAndSet(false);

    if (exportRequested) {
      LinkedBlockingQueue queue = this.jpegQueue;
      int quality = this.jpegQuality;
      CompressionFormat format = CompressionFormat.DEFAULT;
      JpegOutput jpegOutput = new JpegOutput();

      if (image.getFormat() != ImageFormat.YUV_420_888) {
        throw new IllegalArgumentException("Image does not have YUV_420_888 format.");
      }
      int w = image.getWidth();
      int h = image.getHeight();

      // For YUV_420_888, plane 0 is Y, plane 1 is U and plane 2 is V.
      Image.Plane yPlane = image.getPlanes()[0];
      Image.Plane vPlane = image.getPlanes()[2];
      Image.Plane uPlane = image.getPlanes()[1];

      ByteBuffer yBuffer = yPlane.getBuffer();
      ByteBuffer vBuffer = vPlane.getBuffer();
      ByteBuffer uBuffer = uPlane.getBuffer();

      ((Buffer) yBuffer).rewind();
      ((Buffer) vBuffer).rewind();
      ((Buffer) uBuffer).rewind();
      // Upper bound for the row jumps below.
      int yRemaining = yBuffer.remaining();
      // Repack the YUV_420_888 planes as NV21.
      byte[] out = new byte[w * h * 3 / 2];
      int outPos = 0;

      // Copies w luma bytes from each row, then jumps to the next row start to skip the padding,
      // capped at the buffer end because the last row may have no padding. With w=640 and
      // rowStride=704, the position moves from 640 to 704 after row 0.
      for (int row = 0; row < h; row++) {
        yBuffer.get(out, outPos, w);
        outPos += w;
        ((Buffer) yBuffer).position(Math.min(yRemaining, yBuffer.position() - w + yPlane.getRowStride()));
      }

      // Each chroma row is read whole and then every pixelStride-th byte is taken, so both
      // interleaved (stride 2) and planar (stride 1) layouts fill out with V,U pairs. The last row
      // may be shorter than the stride, hence the read capped at remaining.
      int chromaHeight = h / 2;
      int chromaWidth = w / 2;
      int vRowStride = vPlane.getRowStride();
      int uRowStride = uPlane.getRowStride();
      int vPixelStride = vPlane.getPixelStride();
      int uPixelStride = uPlane.getPixelStride();
      byte[] vRowData = new byte[vRowStride];
      byte[] uRowData = new byte[uRowStride];

      for (int row = 0; row < chromaHeight; row++) {
        vBuffer.get(vRowData, 0, Math.min(vRowStride, vBuffer.remaining()));
        uBuffer.get(uRowData, 0, Math.min(uRowStride, uBuffer.remaining()));

        int vPos = 0;
        int uPos = 0;

        for (int column = 0; column < chromaWidth; column++) {
          out[outPos++] = vRowData[vPos];
          out[outPos++] = uRowData[uPos];
          vPos += vPixelStride;
          uPos += uPixelStride;
        }
      }
      // NV21 matches the layout written into out.
      YuvImage yuvImage =
          new YuvImage(out, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);

      // Compresses the whole frame; a false return throws instead of queuing anything.
      if (!yuvImage.compressToJpeg(
          new Rect(0, 0, image.getWidth(), image.getHeight()), quality, jpegOutput)) {
        throw new IllegalArgumentException("Invalid image to convert to jpeg!");
      }
      // An offer that no caller polls in time stays in the queue until the next export call clears
      // it.
      queue.offer(jpegOutput.getBuffer().toByteArray());
      return;
    }

    // Counted before decoding, so the first scanned frame of a session is number 1.
    this.frameCount += 1;
    Image.Plane yPlane = image.getPlanes()[0];
    int width = image.getWidth();
    int height = image.getHeight();
    // Times only the decode, not the stamping or emission that follows.
    Stopwatch stopWatch = Stopwatch.createStarted();
    int cropSize = this.cropSize;
    ImmutableList metaData;
    // Cropping is used only when the size is non-zero and fits both dimensions. With a 640x480
    // frame, rowStride 640 and size 400, offset is 640*40 = 25600 and row i starts at 120 + 25600
    // + 640*i.
    if (cropSize != 0 && cropSize <= height && cropSize <= width) {
      ByteBuffer buffer = yPlane.getBuffer();
      ((Buffer) buffer).rewind();
      byte[] croppedLuma = new byte[cropSize * cropSize];
      int offset = yPlane.getRowStride() * ((height - cropSize) / 2);
      for (int i = 0; i < cropSize; i++) {
        ((Buffer) buffer).position((width - cropSize) / 2 + offset + yPlane.getRowStride() * i);
        buffer.get(croppedLuma, i * cropSize, cropSize);
      }
      metaData = decodeFrame(cropSize, cropSize, croppedLuma, this.recognitionOptions);
    } else {
      // The full Y plane is passed with its row stride, so no copy is made.
      metaData = decodeBuffer(width, height, yPlane.getBuffer(), yPlane.getRowStride(), this.recognitionOptions);
    }

    stopWatch.stop();
    long elapsedMillis = stopWatch.elapsed(TimeUnit.MILLISECONDS);

    if (metaData != null) {
      int metaCount = metaData.size();
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
              "streamBarCode",
              657,
              "QRScannerListener.java")
          .logf("Number of scanned barcodes: %s", metaCount);
      // An empty list stores this frame's decode time. Barcodes in later frames then get that time
      // as the timing start and their own decode time minus it, floored at 0, as the duration; for
      // example, 30 ms then 45 ms gives start 30 and duration 15.
      if (metaData.isEmpty()) {
        firstBarcodeTime = elapsedMillis;
      }
      List scannedData = new ArrayList<>();
      for (int index = 0; index < metaCount; ++index) {
        // Each result is copied into a builder, and every field written also sets its flag bit:
        // 0x40 for frame number, 0x80 for count and 0x400 for orientation.
        ProtoMessage scanned = (Barcode) metaData.get(index);
        ProtoBuilder builder = scanned.newBuilder();
        builder.mergeFrom(scanned);
        int frameNumber = this.frameCount;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        Barcode barcode = (Barcode) builder.instance;
        barcode.flags |= 0x40;
        barcode.frameNumber = frameNumber;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        barcode = (Barcode) builder.instance;
        barcode.flags |= 0x80;
        barcode.barcodeCount = metaCount;
        double orientation = this.deviceOrientation;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        barcode = (Barcode) builder.instance;
        barcode.flags |= 0x400;
        barcode.deviceOrientation = orientation;
        Barcode built = (Barcode) builder.build();
        // Timing is added only after an empty frame has set firstBarcodeTime; its start bit is 1
        // and its duration bit is 2.
        if (firstBarcodeTime != 0L) {
          ProtoBuilder timedBuilder = built.newBuilder();
          timedBuilder.mergeFrom(built);
          ProtoBuilder timebuilder = BarcodeTiming.defaultInstance.newBuilder();
          double start = firstBarcodeTime;
          if (!timebuilder.instance.isMutable()) {
            timebuilder.copyOnWrite();
          }
          BarcodeTiming timing = (BarcodeTiming) timebuilder.instance;
          timing.flags |= 1;
          timing.start = start;
          double duration = Math.max(0L, elapsedMillis - firstBarcodeTime);
          if (!timebuilder.instance.isMutable()) {
            timebuilder.copyOnWrite();
          }
          timing = (BarcodeTiming) timebuilder.instance;
          timing.flags |= 2;
          timing.duration = duration;
          if (!timedBuilder.instance.isMutable()) {
            timedBuilder.copyOnWrite();
          }
          Barcode timed = (Barcode) timedBuilder.instance;
          timed.timing = (BarcodeTiming) timebuilder.build();
          // 0x10 marks the timing field as present.
          timed.flags |= 0x10;
          built = (Barcode) timedBuilder.build();
        }
        scannedData.add(built.toMap());
      }
      // A frame with no barcodes emits nothing here.
      if (!scannedData.isEmpty()) {
        streamSink.emit(scannedData);
      }
    } else {
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/flutter/plugins/qrscanner/QRScannerListener",
              "streamBarCode",
              687,
              "QRScannerListener.java")
          .log("Bar code was null");
    }

    // When reportEveryFrame is on, a record is emitted for every frame, even one with no
    // barcodes. It carries the frame number, frame size and orientation, and a timing whose start
    // is this frame's decode time.
    if (config.reportEveryFrame) {
      // Bits set here are 0x40 for frame number, 0x100 width, 0x200 height, 0x400 orientation and
      // 0x10 timing. Width and height are those of the full frame even when the decode used a
      // crop.
      ProtoBuilder builder = Barcode.defaultInstance.newBuilder();
      int frameNumber = this.frameCount;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      Barcode barcode = (Barcode) builder.instance;
      barcode.flags |= 0x40;
      barcode.frameNumber = frameNumber;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      barcode = (Barcode) builder.instance;
      barcode.flags |= 0x100;
      barcode.width = width;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      barcode = (Barcode) builder.instance;
      barcode.flags |= 0x200;
      barcode.height = height;
      double orientation = this.deviceOrientation;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      barcode = (Barcode) builder.instance;
      barcode.flags |= 0x400;
      barcode.deviceOrientation = orientation;
      ProtoBuilder timebuilder = BarcodeTiming.defaultInstance.newBuilder();
      double start = elapsedMillis;
      if (!timebuilder.instance.isMutable()) {
        timebuilder.copyOnWrite();
      }
      BarcodeTiming timing = (BarcodeTiming) timebuilder.instance;
      timing.flags |= 1;
      timing.start = start;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      barcode = (Barcode) builder.instance;
      barcode.timing = (BarcodeTiming) timebuilder.build();
      barcode.flags |= 0x10;
      // This is a separate emission, so a frame with barcodes produces two emissions when
      // reportEveryFrame is on.
      streamSink.emit(ImmutableList.of(((Barcode) builder.build()).toMap()));
    }
  }

  /**
   * Only stores the activity; the camera waits for init.
   */
  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    this.activity = binding.getActivity();
  }

  /**
   * Creates both channels. The event channel gets its stream handler only later, in startCamera.
   */
  @Override
  public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
    this.textureRegistry = binding.getTextureRegistry();
    this.messenger = binaryMessenger;
    this.eventChannel = new EventChannel(binaryMessenger, "plugins.flutter.io/qrscanner/qrCodeStream");
    this.methodChannel = new MethodChannel(binaryMessenger, "plugins.flutter.io/qrscanner");
    this.methodChannel.setMethodCallHandler(this);
  }

  /**
   * Leaving the activity tears everything down, since the camera and sensors depend on it.
   */
  @Override
  public final void onDetachedFromActivity() {
    this.releaseResources();
  }

  /**
   * Reports DISCONNECTED through the controller before releaseResources disposes it.
   */
  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    CameraOps controller = this.cameraController;
    if (controller != null) {
      controller.notifyStateChanged(CameraEvent.DISCONNECTED, null);
    }

    this.releaseResources();
  }

  /**
   * Clears the channels and registry but does not stop the camera; that happens on activity detach
   * or dispose.
   */
  @Override
  public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    this.methodChannel.setMethodCallHandler(null);
    this.methodChannel = null;
    this.eventChannel = null;
    this.textureRegistry = null;
    this.messenger = null;
  }

  /**
   * Entry point for all channel calls. An init asking for a background thread creates the executor
   * when none exists, and init must carry argIsRunningInBackgroundThread, since a null fails
   * unboxing. While the executor exists, each call, not only init, is queued on it in arrival
   * order.
   */
  @Override
  public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // backgroundExecutor is only read or replaced while holding lock, so the check-and-create here
    // cannot race with stopBackgroundExecutor.
    synchronized (this.lock) {
      if (call.method.equals("init")) {
        boolean isRunningInBackground = (Boolean) call.argument("argIsRunningInBackgroundThread");
        if (this.backgroundExecutor == null && isRunningInBackground) {
          this.backgroundExecutor = new ScheduledThreadPoolExecutor(1);
        }
      }

      ScheduledThreadPoolExecutor executor = this.backgroundExecutor;
      if (executor != null) {
        executor.execute(new CallbackTask(this, call, result, 3));
        return;
      }
    }
    // Runs outside the lock, so a long call does not hold up other callers.
    this.handleMethodCall(call, result);
  }

  /**
   * Only the activity is restored; the camera released on detach needs a new init.
   */
  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    this.activity = binding.getActivity();
  }

  /**
   * Decodes a frame of bytes at the given size: luma-only crops from processImage, NV21 from
   * detectFile, or caller bytes from detectImage. Every caller treats a null result as no
   * barcodes.
   */
  public abstract ImmutableList decodeFrame(int width, int height, byte[] bytes, RecognitionOptions options);

  /**
   * Decodes the Y plane in place, with rows rowStride bytes apart; processImage handles a null
   * result by logging it.
   */
  public abstract ImmutableList decodeBuffer(
      int width, int height, ByteBuffer buffer, int rowStride, RecognitionOptions options);

  /**
   * Used by detectFile when the config's file options are enabled; a null result becomes an empty
   * reply.
   */
  public abstract ImmutableList decodeAlternate();
}
