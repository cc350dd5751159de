// Stand-in for the collections library's ImmutableSet.Builder.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListBuilder {
  private final Set items = new LinkedHashSet();

  public ListBuilder add(ModuleItem item) {
    items.add(item);
    return this;
  }

  public FlagListFactory build() {
    return new FlagListFactory(items);
  }
}
