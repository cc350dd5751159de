// Stand-in for the application-component library: the factory of the component's modules, picked
// by kind.
package unnamed;

public final class ModuleFactory {
  final int kind;

  public ModuleFactory(int kind) {
    this.kind = kind;
  }
}
