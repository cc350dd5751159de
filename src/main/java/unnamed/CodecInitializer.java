/*
 * Each invoke builds a new value from the kind fixed at construction, so a caller that wants one
 * shared codec must keep the result itself.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes a lazily created value by kind. Kind 12: the wakelock channels' codec.
 */
public final class CodecInitializer implements Function0<Object> {
  private final int kind;

  public CodecInitializer(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 12:
        return new WakelockMessageCodec();
      default:
        // Any kind but 12 fails only when invoke is first called, not when the object is built.
        throw new IllegalStateException("unknown kind " + kind);
    }
  }
}
