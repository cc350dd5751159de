// Stand-in for the dependency-injection runtime's InstanceFactory: a provider of one given value.
package unnamed;

public final class fuc implements fub {
  private final Object instance;

  private fuc(Object instance) {
    this.instance = instance;
  }

  public static fud b(Object instance) {
    if (instance == null) {
      throw new NullPointerException("instance cannot be null");
    }
    return new fuc(instance);
  }

  @Override
  public Object a() {
    return instance;
  }
}
