// Stand-in for Guava's ImmutableList: an unmodifiable list.
package unnamed;

import java.util.AbstractList;

public abstract class Metadata extends AbstractList<Object> {
  public static Metadata of(Object element) {
    return new RegularMetadata(new Object[] {element}, 1);
  }
}
