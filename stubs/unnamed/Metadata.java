// Stand-in for Guava's ImmutableList: an unmodifiable list.
package unnamed;

import java.util.AbstractList;

public abstract class Metadata extends AbstractList<Object> {
  /** Read by callers only to load the class first. */
  public static int sizeHint;

  public static Metadata of(Object element) {
    return new RegularMetadata(new Object[] {element}, 1);
  }
}
