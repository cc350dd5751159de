// Stand-in for the precondition and equality helpers of the Guava and Kotlin libraries.
package unnamed;

public final class Checks {
  private Checks() {}

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }

  /** Null-safe equality: two nulls are equal. */
  public static boolean areEqual(Object first, Object second) {
    return java.util.Objects.equals(first, second);
  }
}
