package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * When a barcode was found, in milliseconds, as a protobuf-lite message. Flags bit 0x1 marks start
 * as set, 0x2 duration.
 */
public final class BarcodeTiming extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final BarcodeTiming defaultInstance = new BarcodeTiming();
  public int flags;
  public double start;
  public double duration;

  @Override
  public final Object dispatch(int method, Object arg) {
    switch (method) {
      case 4:
        return new BarcodeTiming();
      case 5:
        return new ProtoBuilder(defaultInstance);
      default:
        throw new UnsupportedOperationException("dispatch " + method);
    }
  }

  /** The set fields by name. */
  Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    if ((flags & 0x1) != 0) {
      map.put("start", start);
    }
    if ((flags & 0x2) != 0) {
      map.put("duration", duration);
    }
    return map;
  }

  static {
    ProtoMessage.registerDefaultInstance(BarcodeTiming.class, defaultInstance);
  }
}
