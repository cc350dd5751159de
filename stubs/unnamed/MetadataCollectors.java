// Stand-in for the collections library's collector into an ImmutableList.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collector;

public final class MetadataCollectors {
  public static final Collector TO_METADATA =
      Collector.of(
          ArrayList::new,
          List::add,
          (List a, List b) -> {
            a.addAll(b);
            return a;
          },
          (List list) -> new RegularMetadata(list.toArray(), list.size()));

  private MetadataCollectors() {}
}
