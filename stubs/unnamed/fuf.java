// Stand-in for the dependency-injection runtime's SetFactory: a set made of the values of single
// providers and the contents of collection providers.
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class fuf implements fub {
  /** The empty set's provider. */
  public static final fuf a = new fuf(Collections.emptyList(), Collections.emptyList());

  private final List individual;
  private final List collection;

  public fuf(List individual, List collection) {
    this.individual = individual;
    this.collection = collection;
  }

  @Override
  public Object a() {
    Set set = new LinkedHashSet();
    for (Object provider : individual) {
      set.add(((fud) provider).a());
    }
    for (Object provider : collection) {
      set.addAll((Collection) ((fud) provider).a());
    }
    return Collections.unmodifiableSet(set);
  }
}
