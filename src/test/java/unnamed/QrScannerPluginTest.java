/*
 * Drives a QR scanner plugin through its method channel from the Dart end. qrLuma renders text
 * with ZXing into a grey byte image, detectImage sends such bytes with SIZE as both dimensions,
 * and assertCodes checks the answered list of maps by rawValue and format, in order. The file test
 * writes the same pattern to a PNG under a TemporaryFolder and sends its path instead. The other
 * tests expect errorInvalidArgs for missing or broken arguments, null successes from the remaining
 * calls, and notImplemented for an unknown method. Each test takes a fresh DartSide from
 * Dart.start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import io.flutter.embedding.engine.dart.DartSide;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrScannerPluginTest {
  static final String CHANNEL = "plugins.flutter.io/qrscanner";
  /**
   * Both the width and the height of every test image; detectImage always sends it, so every
   * buffer starts with SIZE * SIZE luma bytes.
   */
  static final int SIZE = 200;

  /**
   * JUnit creates a fresh folder for each test and deletes it afterwards, so neither the PNG nor
   * the missing-file path carries over between tests.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** A QR code of the text, rendered by ZXing, as a SIZE x SIZE grey image: 0 black, 255 white. */
  static byte[] qrLuma(String text) throws Exception {
    // encode fits the code, quiet zone included, into a SIZE x SIZE matrix whose set bits are the
    // dark modules.
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
    byte[] luma = new byte[SIZE * SIZE];
    for (int y = 0; y < SIZE; y++) {
      for (int x = 0; x < SIZE; x++) {
        // Row-major: pixel (x, y) goes to y * SIZE + x, so (3, 2) lands at 403, while get takes
        // the column first. The cast stores white as -1 in a signed byte, which ZXing reads back
        // unsigned as 255.
        luma[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
      }
    }
    return luma;
  }

  /**
   * Builds a map from alternating keys and values: args("a", 1, "b", 2) gives {a=1, b=2}. An odd
   * count throws ArrayIndexOutOfBoundsException at the last key, a non-String key throws
   * ClassCastException, and a repeated key keeps its last value.
   */
  static Map<String, Object> args(Object... keysAndValues) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  private static Object detectImage(DartSide dart, byte[] bytes) {
    // Returns only the reply's value, so an error or notImplemented answer shows up here as null.
    return Dart.call(dart, CHANNEL, "detectImage",
        args("argImageWidth", SIZE, "argImageHeight", SIZE, "argImageBytes", bytes)).value();
  }

  private static void assertCodes(Object barcodes, String... texts) {
    // The answer must be a List of Maps; each map's rawValue and format are compared in the given
    // order, so the same codes in another order fail. With no texts it only checks that the list
    // is empty.
    List<?> list = (List<?>) barcodes;
    assertEquals(texts.length, list.size());
    for (int i = 0; i < texts.length; i++) {
      assertEquals(texts[i], ((Map<?, ?>) list.get(i)).get("rawValue"));
      assertEquals("QR_CODE", ((Map<?, ?>) list.get(i)).get("format"));
    }
  }

  private static void assertInvalidArgs(DartSide.Reply reply) {
    assertEquals("errorInvalidArgs", reply.error().code);
  }

  @Test
  public void detectImageFindsTheCodesOfLumaAndNv21Images() throws Exception {
    DartSide dart = Dart.start();
    assertCodes(detectImage(dart, qrLuma("first code")), "first code");
    // NV21: the luma plane, then interleaved chroma at half resolution.
    byte[] nv21 = Arrays.copyOf(qrLuma("second code"), SIZE * SIZE * 3 / 2);
    Arrays.fill(nv21, SIZE * SIZE, nv21.length, (byte) 128);
    assertCodes(detectImage(dart, nv21), "second code");
    // A uniform grey image holds no code, so the expected answer is an empty list rather than null
    // or an error.
    byte[] grey = new byte[SIZE * SIZE];
    Arrays.fill(grey, (byte) 200);
    assertCodes(detectImage(dart, grey));
  }

  @Test
  public void detectFileDecodesAnImageFile() throws Exception {
    DartSide dart = Dart.start();
    byte[] luma = qrLuma("file code");
    BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
    // Copies the luma pattern into RGB: byte 0 becomes black and anything else white, with i %
    // SIZE as the column and i / SIZE as the row, the inverse of qrLuma's indexing.
    for (int i = 0; i < luma.length; i++) {
      image.setRGB(i % SIZE, i / SIZE, luma[i] == 0 ? 0 : 0xffffff);
    }
    File file = folder.newFile("code.png");
    // PNG is lossless, so the file holds exactly the rendered pattern.
    ImageIO.write(image, "png", file);
    assertCodes(Dart.call(dart, CHANNEL, "detectFile", args("argFilePath", file.getPath()))
        .value(), "file code");
  }

  @Test
  public void missingImagesAndBadConfigsAnswerInvalidArgs() {
    DartSide dart = Dart.start();
    // Width and height without argImageBytes.
    assertInvalidArgs(Dart.call(dart, CHANNEL, "detectImage",
        args("argImageWidth", SIZE, "argImageHeight", SIZE)));
    // No argFilePath at all.
    assertInvalidArgs(Dart.call(dart, CHANNEL, "detectFile", args()));
    // A path inside the temporary folder that was never created, so there is no file to read.
    assertInvalidArgs(Dart.call(dart, CHANNEL, "detectFile",
        args("argFilePath", new File(folder.getRoot(), "none.png").getPath())));
    // A length that runs past the end of the message.
    assertInvalidArgs(Dart.call(dart, CHANNEL, "init", args("argIsRunningInBackgroundThread",
        false, "resolutionPreset", "low", "argQrScannerConfig", new byte[] {10, 5, 1})));
  }

  @Test
  public void withoutACameraTheOtherCallsAnswer() {
    DartSide dart = Dart.start();
    // Every call gets the same argCropSize map, even those that need no arguments, and each must
    // succeed with a null value.
    for (String method : new String[] {"pauseStream", "resumeStream", "setCropSize",
        "getOrientation", "getMaxSupportedZoom", "exportFrameAsJpegMethod", "pauseCamera",
        "resumeCamera", "dispose"}) {
      DartSide.Reply reply = Dart.call(dart, CHANNEL, method, args("argCropSize", 100));
      // The method name labels the assertion, so a failure names the call.
      assertTrue(method, reply.error() == null && !reply.notImplemented());
      assertNull(method, reply.value());
    }
    assertNull(Dart.call(dart, CHANNEL, "setZoom", args("argZoomLevel", 2.0)).value());
    assertNull(Dart.call(dart, CHANNEL, "toggleFlashlight", args("argTurnOnFlashlight", true))
        .value());
    // Without argZoomLevel or argTurnOnFlashlight the same two calls answer errorInvalidArgs
    // instead of null.
    assertInvalidArgs(Dart.call(dart, CHANNEL, "setZoom", args()));
    assertInvalidArgs(Dart.call(dart, CHANNEL, "toggleFlashlight", args()));
    // A method the plugin does not know, sent with null arguments, answers notImplemented rather
    // than an error.
    assertTrue(Dart.call(dart, CHANNEL, "scan", null).notImplemented());
  }
}
