package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shared collection helpers.
 */
public class ClientCallListener {

  /** A one-element list; the element may be null. */
  public static List toList(Object element) {
    return Collections.singletonList(element);
  }

  /** Element-wise equality of two lists, comparing array elements by content. */
  public static boolean equalLists(List first, List second) {
    return Arrays.deepEquals(first.toArray(), second.toArray());
  }
}
