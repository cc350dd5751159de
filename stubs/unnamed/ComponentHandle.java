// Stand-in for the application-component library: a built component (an Optional that is present).
package unnamed;

public final class ComponentHandle {
  private ComponentHandle() {}

  public static ComponentHandle of(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return new ComponentHandle();
  }
}
