// Stand-in for the application-component library: the factory of the component's modules, picked
// by kind.
package unnamed;

public final class ModuleFactory {
  public ModuleFactory(int kind) {}
}
