/*
 * Static setup reads a table through TableLoader twice. The first pass scans 85 values for the
 * largest one-based index, which sets the array's size. The second pass creates a TypeEntry with
 * DefaultPolicy only for indices in a fixed set, and every other slot stays null.
 */
package unnamed;

public final class IndexTable {
  public static final int BASE_INDEX;

  static {
    BASE_INDEX = 0;
    // The loaded table needs at least 85 values, or class setup fails with
    // ArrayIndexOutOfBoundsException.
    int table[] = TableLoader.load();

    int maxIndex = 0;
    for (int i = 0; i < 85; i++) {
      int value = table[i];
      // Values are one-based, so value 13 maps to index 12.
      int index = value - 1;
      if (value == 0) {
        // throw null raises a NullPointerException, which surfaces as ExceptionInInitializerError
        // and leaves the class unusable.
        throw null;
      }
      maxIndex = Math.max(maxIndex, index);
    }

    // The array is sized to the largest index plus one. A maximum value of 87 gives index 86 and
    // 87 slots, so case 86 fits.
    TypeEntry[] entries = new TypeEntry[maxIndex + 1];
    // The second load must return the same values as the first. An index above the first pass's
    // maximum would overflow entries.
    int again[] = TableLoader.load();
    for (int i = 0; i < 85; i++) {
      int value = again[i];
      int index = value - 1;
      if (value == 0) {
        throw null;
      }
      // Only the indices listed here get an entry.
      switch (index) {
        case 12:
        case 13:
        case 14:
        case 15:
        case 17:
        case 19:
        case 20:
        case 21:
        case 27:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        case 56:
        case 57:
        case 58:
        case 59:
        case 60:
        case 61:
        case 62:
        case 63:
        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 70:
        case 71:
        case 72:
        case 73:
        case 78:
        case 82:
        case 86:
          break;
        default:
          continue;
      }
      TypeEntry entry = new TypeEntry();
      entries[index] = entry;
      int constant = EntryConstants.VALUE;
      entry.policy = DefaultPolicy.INSTANCE;
    }
  }
}
