/*
 * Drives one Android camera2 device for a Flutter plugin. initialize looks up the camera service,
 * characteristics, preview size and an orientation tracker; openCamera then starts a background
 * handler and asks the system to open the device; createPreviewSession builds a capture session
 * that feeds the Flutter texture plus any extra surfaces. Zoom and flash edit one shared request
 * builder and reissue it as the repeating request. The session, request and int state are shared
 * across threads under sessionLock, and activity lifecycle callbacks pause, resume, rebuild or
 * close the session, so initialize must run before openCamera and dispose.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

//
// How does zoom work for camera2?
// 1. Take the sensor rectangle and select the subrectangle that we want to project.
// 2. Complete the camera request with the modifier.

public final class Camera2Controller
    implements Application.ActivityLifecycleCallbacks, CameraOps {
  public static final PluginLogger LOG =
      PluginLogger.forClassName("com/google/android/flutter/plugins/camera/Camera2Impl");

  // 1: repeating request active, 2: paused, 3: stopped with the activity, 4: no capture session.
  protected int state = 4;

  protected CameraDevice cameraDevice;
  protected CameraCaptureSession captureSession;
  protected ImageReader imageReader;
  public CaptureRequest.Builder captureRequestBuilder;

  protected Handler backgroundHandler;
  protected Handler handler;

  private CameraCharacteristics cameraCharacteristics;
  private CameraManager cameraManager;

  public TextureRegistry.SurfaceTextureEntry surfaceTextureEntry;

  public TextureRegistry textureRegistry;

  public final Object lock = new Object();
  /**
   * Guards captureSession, captureRequest and state. Java monitors are reentrant, so closeCamera
   * and onActivityStopped can call closeCaptureSession and pauseCamera while already holding it.
   */
  public final Object sessionLock = new Object();

  public EventChannel.EventSink eventSink;

  public Size previewSize;

  private final Activity activity;
  private final String cameraId;

  private OrientationTracker orientationTracker;
  /**
   * True between onActivityResumed and onActivityPaused for this controller's activity;
   * handleDisconnect uses it to decide whether a DISCONNECTED event can be sent now.
   */
  private boolean resumed;
  private boolean pendingDisconnect = false;
  private boolean initialized;

  public AtomicBoolean imageInFlight;
  /**
   * The request that resumeCamera replays; closeCaptureSession clears it together with the
   * session.
   */
  public CaptureRequest captureRequest;

  public Camera2Controller(Activity activity, TextureRegistry textureRegistry, String cameraId) {
    // An activity is required because UI-thread work, lifecycle registration and the camera
    // service all go through it.
    if (activity == null) {
      throw new IllegalStateException("No activity available!");
    }
    this.activity = activity;
    this.cameraId = cameraId;
    this.imageInFlight = new AtomicBoolean(false);
    this.textureRegistry = textureRegistry;
  }

  public static void sendSuccess(Result result, Object resultPayload) {
    result.success(resultPayload);
  }

  public static void sendError(Result result, String code, String message) {
    result.error(code, message, null);
  }

  @Override
  public double getMaxZoom() {
    // Requires initialize to have set cameraCharacteristics first.
    return cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
  }

  @Override
  public int getOrientation() {
    return orientationTracker.currentRotation();
  }

  private void closeCaptureSession() {
    synchronized (sessionLock) {
      if (captureSession != null) {
        captureSession.close();
        captureSession = null;
        captureRequest = null;
      }
      // Set even when no session existed, so every call leaves the controller in the no-session
      // state.
      state = 4;
    }
  }

  public void closeCamera() {
    synchronized (sessionLock) {
      closeCaptureSession();

      // The session is closed first since it was created from this device.
      if (cameraDevice != null) {
        cameraDevice.close();
        cameraDevice = null;
      }

      if (imageReader != null) {
        imageReader.close();
        imageReader = null;
      }

      if (backgroundHandler != null) {
        // Stops the thread that delivered camera callbacks; openCamera creates a fresh one on each
        // open.
        CameraUtils.quitHandler(backgroundHandler);
      }
    }
  }

  @Override
  public void dispose() {
    closeCamera();

    // Release the surfaceTextureEntry.
    try {
      CameraUtils.runOnUiThreadAndWait(activity, new IndexedRunnable(this, 12));
    } catch (Exception e) {
      LOG.atSevere()
        .withCause(e)
        .withInjectedLogSite("com/google/android/flutter/plugins/camera/Camera2Impl", "dispose", 667, "Camera2Impl.java")
        .log("%s: %s", "flutterCamera", "Unable to release flutterTexture!");
      throw new RuntimeException(e);
    }
    // Reached only if the UI-thread step succeeded; a failure there is logged and rethrown
    // wrapped, leaving the tracker running and the callbacks registered.
    orientationTracker.stop();
    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
  }

  private void notifyState(CameraEvent event) {
    notifyStateChanged(event, null);
  }

  public void handleDisconnect() {
    // While the activity is in the background the event is held in pendingDisconnect and sent by
    // onActivityResumed; several disconnects while paused collapse into one event.
    if (resumed) {
      notifyState(CameraEvent.DISCONNECTED);
    } else {
      pendingDisconnect = true;
    }
  }

  @Override
  public void pauseCamera() {
    synchronized (sessionLock) {
      // Only an active repeating request (state 1) can be paused; any other state makes this a
      // no-op. If stopping fails, the exception is logged and state stays 1.
      if (captureSession != null && state == 1) {
        try {
          captureSession.stopRepeating();
          state = 2;
        } catch (CameraAccessException | IllegalStateException e) {
          LOG.atWarning().withCause(e).withInjectedLogSite("com/google/android/flutter/plugins/camera/Camera2Impl", "pauseCamera", 888, "Camera2Impl.java").log(
              "%s: %s", "flutterCamera", "Camera exception while pausing camera");
        }
      }
    }
  }

  @Override
  public void resumeCamera() {
    // Checked before taking the lock. A paused or stopped session (state 2 or 3) restarts by
    // replaying captureRequest; states 1 and 4 leave things unchanged.
    if (captureSession == null) {
      throw new IllegalStateException(
          "No capture session. Camera might not be started.");
    }
    synchronized (sessionLock) {
      if (state == 3 || state == 2) {
        try {
          captureSession.setRepeatingRequest(captureRequest, null, null);
          state = 1;
        } catch (CameraAccessException e) {
          LOG.atWarning().withCause(e).withInjectedLogSite("com/google/android/flutter/plugins/camera/Camera2Impl", "resumeCamera", 872, "Camera2Impl.java").log(
              "%s: %s", "flutterCamera", "Camera exception while resuming camera");
        }
      }
    }
  }

  /**
   * Posts the camera event to the UI thread.
   *
   * @param event the camera event that was called.
   * @param errorDescription optional description of the event, may be null.
   */
  @Override
  public void notifyStateChanged(CameraEvent event, String errorDescription) {
    // Activity.runOnUiThread runs the task at once when already on the UI thread and queues it
    // from any other thread, such as the camera background handler.
    activity.runOnUiThread(new CallbackTask(this, event, errorDescription, 1));
  }

  @Override
  public void setZoomLevel(Result result, double zoom) {
    synchronized (sessionLock) {
    // The builder outlives a closed session, so both must be there to change the request.
    if (captureRequestBuilder == null || captureSession == null) {
      // Reports success with a null payload rather than an error, so zooming before a session
      // exists is a silent no-op for the caller.
      sendSuccess(result, null);
      return;
    }
    try {
      Rect sensorRect =
          cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

      // Clamps to the range from 1 to the max digital zoom: zoom 0.5 becomes 1.0 (the full
      // sensor), and zoom 10 with a max of 4 becomes 4.
      double zoomLevel =
          Math.max(1.0, Math.min(zoom, getMaxZoom()));
      int croppedWidth = (int) (sensorRect.width() / zoomLevel);
      int croppedHeight = (int) (sensorRect.height() / zoomLevel);
      int dx = (sensorRect.width() - croppedWidth) / 2;
      int dy = (sensorRect.height() - croppedHeight) / 2;
      // Centers the crop: for a 4000x3000 active array at zoom 2 the crop is 2000x1500 with dx
      // 1000 and dy 750, giving Rect(1000, 750, 3000, 2250), relative to the array's own origin.
      Rect zoomRect = new Rect(dx, dy, croppedWidth + dx, croppedHeight + dy);
      captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
      // Building from the shared builder keeps earlier settings such as flash, because zoom and
      // flash edit the same builder.
      captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, null);
      // Returns the clamped level, not the requested one, so the caller learns the zoom actually
      // applied.
      sendSuccess(result, zoomLevel);
    } catch (CameraAccessException | IllegalStateException e) {
      sendError(result, "Unable to set camera zoom", e.getMessage());
    }
    }
  }

  @Override
  public void setFlashMode(Result result, boolean turnOn) {
    synchronized (sessionLock) {
    if (captureRequestBuilder == null || captureSession == null) {
      sendSuccess(result, null);
      return;
    }
    try {
      captureRequestBuilder.set(
          CaptureRequest.FLASH_MODE,
          turnOn ? CameraMetadata.FLASH_MODE_TORCH : CameraMetadata.FLASH_MODE_OFF);
      captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, null);
      sendSuccess(result, null);
    } catch (CameraAccessException | IllegalStateException e) {
      sendError(result, "Failed to toggle flashlight", e.getMessage());
    }
    }
  }

  @Override
  public boolean isClosed() {
    // True before the device has been opened and again after closeCamera clears it.
    return cameraDevice == null;
  }

  public void initialize(BinaryMessenger messenger, int resolutionPreset)
      throws CameraAccessException {
    // Repeat calls are ignored, so the camera service, characteristics and orientation tracker are
    // set up once per controller.
    if (initialized) {
      return;
    }
    try {
      // Blocks this thread until the UI-thread runnable finishes; a failure is logged and rethrown
      // wrapped, leaving initialized false so a later call can retry.
      CameraUtils.runOnUiThreadAndWait(activity, new IndexedPairRunnable(this, messenger, 1));
    } catch (Exception e) {
      LOG.atSevere().withCause(e).withInjectedLogSite("com/google/android/flutter/plugins/camera/Camera2Impl", "init", 137, "Camera2Impl.java").log(
          "%s: %s", "flutterCamera", "Unable to initialize Camera2!");
      throw new RuntimeException(e);
    }
    textureRegistry = null;
    cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    captureSession = null;
    // Kept because getMaxZoom and setZoomLevel read the zoom limit and sensor array size from it.
    cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
    orientationTracker = new OrientationTracker(activity, this);
    // Stopped in dispose; getOrientation reads its current rotation.
    orientationTracker.start();
    previewSize = CameraUtils.getPreviewSize(cameraId, resolutionPreset);
    CameraUtils.getCamcorderProfile(cameraId, resolutionPreset);
    initialized = true;
  }

  protected void createPreviewSession(int template, Surface... additionalSurfaces) {
    try {
      // Drops any existing session first, which also sets state to 4.
      closeCaptureSession();
      captureRequestBuilder = cameraDevice.createCaptureRequest(template);

      SurfaceTexture surfaceTexture = surfaceTextureEntry.surfaceTexture();
      // Sizes the texture buffers to the chosen preview size so frames reach Flutter at that
      // resolution.
      surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      Surface flutterSurface = new Surface(surfaceTexture);
      captureRequestBuilder.addTarget(flutterSurface);

      List<Surface> surfaceList = Arrays.asList(additionalSurfaces);
      // With the preview template only the Flutter surface is a request target; other templates
      // also send frames to each extra surface. Every surface is still passed to the session so
      // later requests may target it.
      if (template != CameraDevice.TEMPLATE_PREVIEW) {
        for (Surface surface : surfaceList) {
          captureRequestBuilder.addTarget(surface);
        }
      }

      CaptureSessionCallback callback = new CaptureSessionCallback(this);

      List<Surface> targetList = new ArrayList<Surface>();
      targetList.add(flutterSurface);
      targetList.addAll(surfaceList);
      // Session setup finishes asynchronously, with CaptureSessionCallback called on the
      // background handler.
      cameraDevice.createCaptureSession(targetList, callback, backgroundHandler);

    } catch (Throwable thrown) {
      // Any throwable, including CameraAccessException, escapes unchecked, so callers such as
      // startPreview can declare it.
      throw rethrow(thrown);
    }
  }

  @Override
  public void startStreaming(
      Result result,
      ImageReader imageReader,
      ActivityWindowHost frameConsumer)
      throws CameraAccessException {
    TaskHandler.startStreaming(this, result, imageReader, frameConsumer);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Only the controller's own activity matters; a still-open camera is closed when that activity
    // is destroyed.
    if (!isClosed() && activity == this.activity) {
      closeCamera();
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (activity != this.activity) {
      return;
    }
    resumed = false;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    if (activity != this.activity) {
      return;
    }
    resumed = true;
    if (pendingDisconnect) {
      notifyState(CameraEvent.DISCONNECTED);
      pendingDisconnect = false;
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (isClosed() || activity != this.activity) {
      return;
    }
    // Subtracting 1 maps state 3 (stopped with the activity) to case 2, which resumes the
    // repeating request, and state 4 (no session) to case 3, which rebuilds the session; states 1
    // and 2 match no case.
    switch (state - 1) {
      case 2:
        resumeCamera();
        break;
      case 3:
        try {
          startPreview();
        } catch (CameraAccessException e) {
          LOG.atWarning().withCause(e).withInjectedLogSite("com/google/android/flutter/plugins/camera/Camera2Impl", "onActivityStarted", 809, "Camera2Impl.java").log(
              "%s: %s", "flutterCamera", "Camera exception while starting preview");
        }
    }
  }

  void startPreview() throws CameraAccessException {
    if (isClosed()) {
      throw new IllegalStateException("startPreview() is called when camera is already closed");
    }
    // A recording request sends frames to the reader surface as well as to the preview.
    createPreviewSession(CameraDevice.TEMPLATE_RECORD, imageReader.getSurface());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (isClosed() || activity != this.activity) {
      return;
    }
    synchronized (sessionLock) {
      // With a handler present, an active request is paused and marked 3 so onActivityStarted
      // resumes it; without one the session is closed and rebuilt on start.
      if (handler != null) {
        if (state == 1) {
          pauseCamera();
          state = 3;
        }
      } else {
        closeCaptureSession();
      }
    }
  }

  @Override
  public void openCamera(
      Result result,
      ImageReader imageReader,
      ActivityWindowHost frameConsumer)
      throws CameraAccessException {
    ImageReaderHolder holder =
        new ImageReaderHolder(
            this, imageReader, frameConsumer);
    // A new background thread for each open; closeCamera quits it.
    backgroundHandler = CameraUtils.createHandler("cameraBackground");
    // Registered here and removed in dispose.
    activity.getApplication().registerActivityLifecycleCallbacks(this);
    // Opening is asynchronous: CameraStateCallback is built with the reader holder and the pending
    // Flutter result and is called on the background handler.
    cameraManager.openCamera(cameraId, new CameraStateCallback(this, holder, result), backgroundHandler);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Type erasure makes the cast unchecked, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw rethrow(x).
    throw (T) thrown;
  }
}
