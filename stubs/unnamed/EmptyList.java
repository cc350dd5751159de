// Stand-in for the collections library's empty ImmutableSet.
package unnamed;

import java.util.Collections;

public final class EmptyList {
  public static final FlagListFactory EMPTY = new FlagListFactory(Collections.emptySet());

  private EmptyList() {}
}
