// Stand-in for the dependency-injection runtime's set-contribution helpers.
package unnamed;

import java.util.List;

public final class gjk {
  private gjk() {}

  /** Adds a provider of one element. */
  public static void aM(fud provider, List list) {
    list.add(provider);
  }

  /** Adds a provider of a collection of elements. */
  public static void aL(fud provider, List list) {
    list.add(provider);
  }
}
