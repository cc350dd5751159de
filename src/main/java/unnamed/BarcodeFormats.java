package unnamed;

import java.util.List;

/** The decoder's formats mask from Dart's list of format bits. */
final class BarcodeFormats {
  private BarcodeFormats() {}

  static int toMask(List formats) {
    int mask = 0;
    for (Object format : formats) {
      mask |= ((Number) format).intValue();
    }
    return mask;
  }
}
