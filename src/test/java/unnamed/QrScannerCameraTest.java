/*
 * Runs the QR scanner plugin's camera jobs end to end on Robolectric. Each test launches the
 * activity, adds shadow cameras, calls plugin methods through the Dart side and inspects the
 * plugin's Camera2 controller fields. Frames are built here as YUV images that hold a QR code and
 * are pushed straight through CallbackTask as the camera would hand them on, so the barcode
 * stream, pausing and JPEG export can be checked. init waits for the capture session before
 * returning, and tearDown always disposes so no camera thread outlives a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Looper;
import com.google.android.apps.cloud.sparkmobile.DeviceCamera;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import com.google.android.apps.cloud.sparkmobile.ShadowJpegYuvImage;
import io.flutter.embedding.engine.dart.DartSide;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

/** The camera jobs, on Robolectric's camera2 shadows: a front camera "0" and a back camera "1". */
@RunWith(RobolectricTestRunner.class)
public class QrScannerCameraTest {
  /**
   * Shares the channel name and argument builder with the plugin test, so both talk to the same
   * method channel.
   */
  private static final String CHANNEL = QrScannerPluginTest.CHANNEL;
  private MainActivity activity;
  private BarhopperQrScannerPlugin plugin;
  private DartSide dart;

  @Before
  public void setUp() {
    // Each test launches the activity and looks up the scanner plugin on its engine; no camera
    // exists until a test adds some.
    activity = Dart.launch();
    plugin = Dart.plugin(activity, BarhopperQrScannerPlugin.class);
    dart = Dart.dart(activity);
  }

  /** Ends the camera thread, the executors and the orientation receiver a test left running. */
  @After
  public void tearDown() {
    // Tests may already have disposed or never opened a camera, so dispose must also answer
    // without error in those cases.
    DartSide.Reply reply = call("dispose");
    // The error's string is the failure message, so a failed dispose shows what went wrong.
    assertNull(String.valueOf(reply.error()), reply.error());
  }

  private DartSide.Reply call(String method, Object... args) {
    return Dart.call(dart, CHANNEL, method, QrScannerPluginTest.args(args));
  }

  /** Opens the camera and waits until its capture session runs. */
  private Map<?, ?> init(boolean background, byte[] config) {
    // init answers before the session is ready, so the method then waits for state 1.
    DartSide.Reply reply = call("init", "argIsRunningInBackgroundThread", background,
        "resolutionPreset", "low", "argQrScannerConfig", config);
    assertNull(String.valueOf(reply.error()), reply.error());
    Camera2Controller camera = (Camera2Controller) plugin.cameraController;
    Dart.until(() -> camera.state == 1);
    return (Map<?, ?>) reply.value();
  }

  @Test
  public void initOpensTheBackCameraWithItsTextureAndEventChannel() {
    // Two cameras, front 0 and back 1, so init can choose the back one.
    DeviceCamera.addCameras(activity, 2);
    // A well-formed config: field 1 = 1, field 2 empty. Its fields are unknown here (defaults).
    Map<?, ?> opened = init(false, new byte[] {8, 1, 18, 0});
    // The first texture registered gets id 0, and the low preset gives a 320 by 240 preview.
    assertEquals(0L, ((Number) opened.get("textureId")).longValue());
    assertEquals(320, opened.get("previewWidth"));
    assertEquals(240, opened.get("previewHeight"));
    assertEquals("1", plugin.cameraName);
    assertEquals(0, call("getOrientation").value());
    List<Object> events = dart.listen("plugins.flutter.io/camera/events0", null);
    // Rotation 1 is a quarter turn; the configuration broadcast makes the orientation receiver
    // send orientationChanged, after which getOrientation answers -90.
    shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(1);
    activity.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
    Dart.awaitSize(events, 1);
    assertEquals(Map.of("cameraState", "orientationChanged"), events.get(0));
    assertEquals(-90, call("getOrientation").value());
  }

  @Test
  public void initTakesTheFirstCameraWithoutABackOneAndFailsWithoutAny() {
    // With no cameras at all init fails; with only the front camera 0, that camera is used in
    // place of a back one.
    assertEquals("initializationFailed", call("init", "argIsRunningInBackgroundThread", false,
        "resolutionPreset", "low").error().code);
    DeviceCamera.addCameras(activity, 1);
    init(false, null);
    assertEquals("0", plugin.cameraName);
  }

  @Test
  public void anUnknownPresetAnswersAnErrorOnEitherThread() {
    DeviceCamera.addCameras(activity, 2);
    for (boolean background : new boolean[] {false, true}) {
      // The message is compared exactly as the plugin words it, once on the calling thread and
      // once on the background thread.
      assertEquals("Resolution present huge not supported", call("init",
          "argIsRunningInBackgroundThread", background, "resolutionPreset", "huge")
          .error().getMessage());
    }
  }

  @Test
  public void zoomFlashlightPauseAndDisposeWorkOnTheOpenCamera() {
    DeviceCamera.addCameras(activity, 2);
    init(false, null);
    // setZoom clamps to the maximum, so 10 gives 4.0, while 2 is within range and kept.
    assertEquals(4.0, call("getMaxSupportedZoom").value());
    assertEquals(4.0, call("setZoom", "argZoomLevel", 10.0).value());
    assertEquals(2.0, call("setZoom", "argZoomLevel", 2.0).value());
    Camera2Controller camera = (Camera2Controller) plugin.cameraController;
    // At zoom 2 the crop is the centred half of each side: 1000 to 3000 and 750 to 2250 imply a
    // 4000 by 3000 active array.
    assertEquals(new Rect(1000, 750, 3000, 2250),
        camera.captureRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
    assertNull(call("toggleFlashlight", "argTurnOnFlashlight", true).value());
    // 2 is camera2's torch flash mode.
    assertEquals(2, (int) camera.captureRequestBuilder.get(CaptureRequest.FLASH_MODE));
    // Pausing moves the controller to state 2, and resuming brings it back to 1.
    assertNull(call("pauseCamera").error());
    assertEquals(2, camera.state);
    assertNull(call("resumeCamera").error());
    assertEquals(1, camera.state);
    // Closed with its activity, the camera keeps its request builder but has no session.
    camera.onActivityDestroyed(activity);
    // With no session left, changing zoom and flash still answers without error.
    assertNull(call("setZoom", "argZoomLevel", 2.0).error());
    assertNull(call("toggleFlashlight", "argTurnOnFlashlight", false).error());
    // After dispose the controller is closed, zoom answers null, and the background handler's
    // thread ends.
    assertNull(call("dispose").value());
    assertTrue(camera.isClosed());
    assertNull(call("getMaxSupportedZoom").value());
    Dart.until(() -> !camera.backgroundHandler.getLooper().getThread().isAlive());
  }

  /** A device whose cameras are disabled by policy. */
  @Implements(CameraManager.class)
  public static class DisabledCameras extends ShadowCameraManager {
    @Override
    @Implementation
    protected String[] getCameraIdList() throws CameraAccessException {
      // Every camera id lookup throws CAMERA_DISABLED.
      throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED, "disabled");
    }
  }

  @Test
  @Config(shadows = DisabledCameras.class)
  public void aCameraAccessFailureIsAnsweredOnce() {
    // The failure comes back as a single error reply with the code CameraAccess.
    assertEquals("CameraAccess", call("init", "argIsRunningInBackgroundThread", false,
        "resolutionPreset", "low").error().code);
  }

  /** A YUV_420_888 frame of a QR code, its luma rows padded to a wider stride. */
  static Image yuvFrame(String text, boolean[] closed) throws Exception {
    int size = QrScannerPluginTest.SIZE;
    // Each luma row gets 16 bytes of padding, so a consumer that ignored the row stride would read
    // skewed rows.
    int stride = size + 16;
    byte[] luma = QrScannerPluginTest.qrLuma(text);
    ByteBuffer y = ByteBuffer.allocate(stride * size);
    for (int row = 0; row < size; row++) {
      y.position(row * stride);
      y.put(luma, row * size, size);
    }
    // All chroma is 128, the neutral value, so the frame is grey-scale; one buffer half the luma
    // size serves as both U and V with pixel stride 2, as in an interleaved layout.
    ByteBuffer chroma = ByteBuffer.allocate(size * size / 2);
    while (chroma.hasRemaining()) {
      chroma.put((byte) 128);
    }
    Image.Plane[] planes = {plane(y, stride, 1), plane(chroma, size, 2), plane(chroma, size, 2)};
    return new Image() {
      // 35 is Android's ImageFormat.YUV_420_888.
      @Override public int getFormat() { return 35; }
      @Override public int getWidth() { return size; }
      @Override public int getHeight() { return size; }
      @Override public long getTimestamp() { return 0; }
      @Override public int getTransform() { return 0; }
      @Override public int getScalingMode() { return 0; }
      @Override public Plane[] getPlanes() { return planes; }
      // close only sets the flag, so a test can see that the consumer released the frame.
      @Override public void close() { closed[0] = true; }
    };
  }

  private static Image.Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
    return new Image.Plane() {
      @Override public int getRowStride() { return rowStride; }
      @Override public int getPixelStride() { return pixelStride; }
      // Each caller gets its own position and limit over the shared bytes.
      @Override public ByteBuffer getBuffer() { return buffer.duplicate(); }
    };
  }

  /** One frame as the camera hands it on: CallbackTask kind 0 to the frame consumer. */
  private boolean deliver(Image frame, boolean[] closed) {
    // The flag is reset first, so the result says whether this frame, not an earlier one, was
    // closed.
    closed[0] = false;
    new CallbackTask(plugin.cameraController, new ActivityWindowHost(plugin, null), frame, 0,
        (char[]) null).run();
    return closed[0];
  }

  @Test
  public void framesGoToTheBarcodeStreamUntilItIsPaused() throws Exception {
    DeviceCamera.addCameras(activity, 2);
    init(false, null);
    // Listening is handled on the main looper, which is idled so the stream is open before frames
    // arrive.
    List<Object> events = dart.listen(CHANNEL + "/qrCodeStream", null);
    shadowOf(Looper.getMainLooper()).idle();
    boolean[] closed = new boolean[1];
    // Every frame is closed after use, whether or not it produced an event.
    assertTrue(deliver(yuvFrame("stream one", closed), closed));
    Dart.awaitSize(events, 1);
    Map<?, ?> barcode = (Map<?, ?>) ((List<?>) events.get(0)).get(0);
    assertEquals("stream one", barcode.get("rawValue"));
    assertEquals(1, barcode.get("frameNumber"));
    assertEquals(1, barcode.get("barcodeCount"));
    assertEquals(0.0, barcode.get("deviceOrientation"));
    call("pauseStream");
    // While the stream is paused the frame is still closed but sends no event.
    assertTrue(deliver(yuvFrame("paused", closed), closed));
    call("resumeStream");
    deliver(yuvFrame("stream two", closed), closed);
    Dart.awaitSize(events, 2);
    barcode = (Map<?, ?>) ((List<?>) events.get(1)).get(0);
    assertEquals("stream two", barcode.get("rawValue"));
    // frameNumber is 2 for the third frame delivered, so the frame sent while paused was not
    // counted.
    assertEquals(2, barcode.get("frameNumber"));
  }

  @Test
  @Config(shadows = ShadowJpegYuvImage.class)
  public void inTheBackgroundTheExportTakesTheNextFrameAsJpeg() throws Exception {
    DeviceCamera.addCameras(activity, 2);
    init(true, null);
    // Invoked without waiting, so frames can be delivered while the reply is still pending.
    DartSide.Reply reply = dart.invokeMethod(CHANNEL, "exportFrameAsJpegMethod",
        QrScannerPluginTest.args("argJpegQuality", 80));
    // Frames keep coming on this thread while the export waits on the background executor.
    boolean[] closed = new boolean[1];
    Image frame = yuvFrame("exported", closed);
    // Each loop delivers the frame again, since the export completes only on a frame that arrives
    // after the request.
    Dart.until(() -> deliver(frame, closed) && reply.isDone());
    BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream((byte[]) reply.value()));
    // Decoding the bytes and finding the frame's width shows that a whole JPEG came back.
    assertEquals(QrScannerPluginTest.SIZE, jpeg.getWidth());
  }

  @Test
  public void silentModeFallsBackFromCameraXToCamera2() {
    DeviceCamera.addCameras(activity, 2);
    // The static default config is changed for this test only and restored in finally, so later
    // tests keep using Camera2.
    QrScannerConfig.defaultInstance.useCameraX = true;
    try {
      // init still succeeds, with the Camera2 preview size, after CameraX fails.
      assertEquals(320, init(false, null).get("previewWidth"));
      assertTrue(plugin.cameraController instanceof Camera2Controller);
      // The CameraX provider's failure, logged before the fall back.
      assertTrue(ShadowLog.getLogsForTag("CameraXImpl").get(0).msg
          .contains("Error to get available cameras"));
    } finally {
      QrScannerConfig.defaultInstance.useCameraX = false;
    }
  }
}
