// Stand-in for Guava's Preconditions.
package unnamed;

public final class Checks {
  private Checks() {}

  public static void checkState(boolean expression, String message) {
    if (!expression) {
      throw new IllegalStateException(message);
    }
  }
}
