// Stand-in for the application-component library: the builder of the application's component;
// the built component is its settings.
package unnamed;

import android.app.Application;

public final class ComponentBuilder {
  public Application application;
  public ModuleFactory moduleFactory;

  public ComponentBuilder(Object unused) {}

  public ComponentBuilder build() {
    return this;
  }
}
