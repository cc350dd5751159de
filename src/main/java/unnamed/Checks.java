package unnamed;

/**
 * Argument and equality checks shared by the plugins.
 */
public final class Checks {
  private Checks() {}

  /** Null-safe equality: two nulls are equal. */
  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }
}
