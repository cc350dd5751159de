// Stand-in for the argument checks that R8 merged into one class (Guava's Preconditions, Kotlin's
// Intrinsics): the members that the code calls.
package unnamed;

import java.util.Objects;

public final class Checks {
  private Checks() {}

  /** Kotlin's ==: equals, with null equal only to null. */
  public static boolean areEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
