// Stand-in for the dependency-injection runtime's Factory: a Provider made by generated code.
package unnamed;

public interface fub extends fud {}
