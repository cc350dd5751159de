// Stand-in for the collections library's ImmutableMap: an unmodifiable map in insertion order.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FrozenMap extends AbstractMap {
  private final Map entries;

  FrozenMap(Map entries) {
    this.entries = Collections.unmodifiableMap(new LinkedHashMap(entries));
  }

  public static FrozenMap copyOf(Map map) {
    return map instanceof FrozenMap ? (FrozenMap) map : new FrozenMap(map);
  }

  @Override
  public Set entrySet() {
    return entries.entrySet();
  }
}
