// Stand-in for the application-component library: an application that can build its component.
package unnamed;

public interface ComponentSource {
  ComponentHandle buildComponent();
}
