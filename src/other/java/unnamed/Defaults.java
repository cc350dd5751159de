package unnamed;

/**
 * DEFAULT_INDEX is always 0. Loading this class also initializes IndexTable.
 */
public final class Defaults {
  public static final int DEFAULT_INDEX;
  static {
    DEFAULT_INDEX = 0;
    // Reading the field forces IndexTable's static setup.
    int baseIndex = IndexTable.BASE_INDEX;
  }
}
