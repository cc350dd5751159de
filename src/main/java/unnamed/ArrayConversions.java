package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array-to-collection conversions.
 */
public final class ArrayConversions {
  private ArrayConversions() {}

  /** A new list holding the array's elements in order. */
  public static List<Object> toList(Object[] values) {
    return new ArrayList<>(Arrays.asList(values));
  }
}
