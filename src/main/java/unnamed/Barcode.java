package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One barcode that the scanner found, as a protobuf-lite message. Each flags bit marks a field as
 * set: 0x1 rawValue, 0x2 format, 0x10 timing, 0x40 frameNumber, 0x80 barcodeCount, 0x100 width,
 * 0x200 height, 0x400 deviceOrientation.
 */
public final class Barcode extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final Barcode defaultInstance = new Barcode();
  public int flags;
  public String rawValue = "";
  public String format = "";
  public BarcodeTiming timing;
  public int frameNumber;
  public int barcodeCount;
  public int width;
  public int height;
  public double deviceOrientation;

  /** A decoded barcode with its text and its format's name. */
  static Barcode decoded(String rawValue, String format) {
    Barcode barcode = new Barcode();
    barcode.rawValue = rawValue;
    barcode.format = format;
    barcode.flags = 0x1 | 0x2;
    barcode.makeImmutable();
    return barcode;
  }

  @Override
  public final Object dispatch(int method, Object arg) {
    switch (method) {
      case 4:
        return new Barcode();
      case 5:
        return new ProtoBuilder(defaultInstance);
      default:
        throw new UnsupportedOperationException("dispatch " + method);
    }
  }

  /** The set fields by name; timing as its own map. */
  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    if ((flags & 0x1) != 0) {
      map.put("rawValue", rawValue);
    }
    if ((flags & 0x2) != 0) {
      map.put("format", format);
    }
    if ((flags & 0x10) != 0) {
      map.put("timing", timing.toMap());
    }
    if ((flags & 0x40) != 0) {
      map.put("frameNumber", frameNumber);
    }
    if ((flags & 0x80) != 0) {
      map.put("barcodeCount", barcodeCount);
    }
    if ((flags & 0x100) != 0) {
      map.put("width", width);
    }
    if ((flags & 0x200) != 0) {
      map.put("height", height);
    }
    if ((flags & 0x400) != 0) {
      map.put("deviceOrientation", deviceOrientation);
    }
    return map;
  }

  static {
    ProtoMessage.registerDefaultInstance(Barcode.class, defaultInstance);
  }
}
