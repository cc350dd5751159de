// Stand-in for the collections library's ImmutableSet.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class FlagListFactory extends AbstractSet {
  private final Set items;

  FlagListFactory(Set items) {
    this.items = Collections.unmodifiableSet(new LinkedHashSet(items));
  }

  @Override
  public Iterator iterator() {
    return items.iterator();
  }

  @Override
  public int size() {
    return items.size();
  }
}
