/*
 * Shared static state links the pieces. Session shadows add and remove entries in repeating, the
 * daemon thread started by show walks those entries, and Frame reads picture when an image's
 * planes are first asked for. addCameras only registers camera characteristics and profiles so
 * that sessions can be opened; Start calls it once, before the first show. show must run before
 * any frame is read, because luma reads picture without a check.
 */
package com.google.android.apps.cloud.sparkmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.CamcorderProfile;
import android.media.Image;
import android.os.Handler;
import android.view.Surface;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;

/**
 * Stands in for the device's cameras, which Robolectric lacks: a front camera "0" and a back
 * camera "1". While a capture session of the back camera repeats a request, the camera draws a
 * frame of the shown picture into each of the request's surfaces ten times a second; Robolectric's
 * ImageReader then hands the frame on, and {@link Frame} gives it the picture's grey levels as
 * its luma plane. The camera test and the start program use it.
 */
public final class DeviceCamera {
  /**
   * A concurrent map, because the drawing thread iterates it while Session shadows add and remove
   * entries from other threads.
   */
  private static final Map<CameraCaptureSession, Collection<Surface>> repeating =
      new ConcurrentHashMap<>();
  /**
   * Volatile, so the drawing thread and Frame see the latest picture passed to show.
   */
  private static volatile BufferedImage picture;
  /**
   * Written only under show's class lock; it is started once and never replaced.
   */
  private static Thread frames;

  private DeviceCamera() {}

  /** Camera "0" faces front and camera "1" back; count says how many there are. */
  public static void addCameras(Context context, int count) {
    CameraManager manager = context.getSystemService(CameraManager.class);
    // facing serves as both the camera id and the LENS_FACING value, so id 0 gets
    // LENS_FACING_FRONT (0) and id 1 gets LENS_FACING_BACK (1).
    for (int facing = 0; facing < count; facing++) {
      CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
      ShadowCameraCharacteristics shadow = shadowOf(camera);
      shadow.set(CameraCharacteristics.LENS_FACING, facing);
      shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
      shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
      shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
      shadowOf(manager).addCamera(String.valueOf(facing), camera);
      // Each camera gets a low-quality profile of 320x240 video at 30 frames a second.
      ShadowCamcorderProfile.addProfile(facing, CamcorderProfile.QUALITY_LOW,
          ShadowCamcorderProfile.createProfile(0, 0, 0, 0, 0, 30, 320, 240, 0, 0, 0, 0));
    }
  }

  /** The back camera shows this picture from now on. */
  public static synchronized void show(BufferedImage shown) {
    picture = shown;
    // Only the first call starts the thread. Later calls only swap the picture, and the next image
    // built takes it up.
    if (frames == null) {
      frames = new Thread(DeviceCamera::drawFrames, "DeviceCamera");
      // A daemon thread does not keep the JVM alive once the test ends.
      frames.setDaemon(true);
      frames.start();
    }
  }

  private static void drawFrames() {
    while (true) {
      for (Collection<Surface> targets : repeating.values()) {
        for (Surface surface : targets) {
          try {
            // Nothing is drawn on the canvas. Posting it only produces a new image, and Frame then
            // fills that image's planes from picture.
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
          } catch (RuntimeException e) {
            // The surface went with its session.
          }
        }
      }
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  /** The picture fitted into a frame of this size on white, one grey byte a pixel. */
  private static byte[] luma(int width, int height) {
    BufferedImage shown = picture;
    BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
    Graphics2D graphics = frame.createGraphics();
    graphics.setColor(Color.WHITE);
    graphics.fillRect(0, 0, width, height);
    // Example: a 640x480 frame and a 1000x500 picture give scale min(0.64, 0.96) = 0.64 and a
    // 640x320 fit, drawn at (0, 80) with 80 white rows above and below.
    double scale = Math.min((double) width / shown.getWidth(), (double) height / shown.getHeight());
    int fittedWidth = (int) (shown.getWidth() * scale);
    int fittedHeight = (int) (shown.getHeight() * scale);
    graphics.drawImage(shown, (width - fittedWidth) / 2, (height - fittedHeight) / 2,
        fittedWidth, fittedHeight, null);
    graphics.dispose();
    // TYPE_BYTE_GRAY stores one byte per pixel in row order, so this array holds width*height
    // bytes with row stride width, as the luma plane declares.
    return ((DataBufferByte) frame.getRaster().getDataBuffer()).getData();
  }

  /** The back camera's sessions: a repeating request's surfaces get frames until it stops. */
  @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
  public static class Session extends ShadowCameraCaptureSessionImpl {
    @RealObject private CameraCaptureSessionImpl real;

    @Override
    @Implementation
    protected int setRepeatingRequest(CaptureRequest request,
        CameraCaptureSession.CaptureCallback callback, Handler handler)
        throws CameraAccessException {
      // Only camera "1" feeds frames; a front-camera session repeats without receiving any.
      if (real.getDevice().getId().equals("1")) {
        // A later repeating request on the same session replaces the earlier request's surfaces.
        repeating.put(real, request.getTargets());
      }
      return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    protected void stopRepeating() {
      repeating.remove(real);
    }

    @Override
    @Implementation
    protected void close() {
      // The entry is removed before super.close so that later passes of the drawing thread skip
      // this session's surfaces. The catch in drawFrames covers a surface already picked up.
      repeating.remove(real);
      super.close();
    }
  }

  /** A frame from the ImageReader: YUV_420_888 planes of the picture, with neutral chroma. */
  @Implements(className = "android.media.ImageReader$SurfaceImage")
  public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
    @RealObject private Image real;
    private Image.Plane[] planes;

    @Implementation
    protected Image.Plane[] getPlanes() {
      // Planes are built once per image and cached, so repeated calls return the same buffers, and
      // a new picture reaches only images created later.
      if (planes == null) {
        int width = real.getWidth();
        int height = real.getHeight();
        // Both chroma planes share this one array of 128s, read with pixel stride 2 and row stride
        // width as in a semi-planar layout. Example: 640x480 gives a 307200-byte luma plane and a
        // 153600-byte chroma array.
        byte[] chroma = new byte[width * height / 2];
        Arrays.fill(chroma, (byte) 128);
        planes = new Image.Plane[] {plane(luma(width, height), width, 1),
            plane(chroma, width, 2), plane(chroma, width, 2)};
      }
      return planes;
    }

    private static Image.Plane plane(byte[] bytes, int rowStride, int pixelStride) {
      // wrap shares the array rather than copying it; each plane still keeps its own buffer
      // position.
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      return new Image.Plane() {
        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
      };
    }
  }
}
