// Stand-in for the application-component library: where the application installs itself as the
// source of its component.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {
  public static final AtomicReference componentRef = new AtomicReference();

  private ComponentRegistry() {}

  public static void install(ComponentSource source) {
    componentRef.set(source);
  }
}
