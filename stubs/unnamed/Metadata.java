// Stand-in for the collections library's ImmutableList.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class Metadata extends AbstractList {
  /** Read by callers only to load the class first. */
  public static int sizeHint;

  private final List items;

  Metadata(List items) {
    this.items = new ArrayList(items);
  }

  @Override
  public Object get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }
}
