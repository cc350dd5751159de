// Stand-in for the collections library's ImmutableMap made from alternating keys and values.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ArrayFrozenMap extends FrozenMap {
  public static final ArrayFrozenMap EMPTY = new ArrayFrozenMap(Collections.emptyMap());

  private ArrayFrozenMap(Map entries) {
    super(entries);
  }

  /** The map of the first n key-value pairs of keysAndValues. */
  public static ArrayFrozenMap create(int n, Object[] keysAndValues) {
    Map entries = new LinkedHashMap();
    for (int i = 0; i < n; i++) {
      entries.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
    }
    return new ArrayFrozenMap(entries);
  }
}
