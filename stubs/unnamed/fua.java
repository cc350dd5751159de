// Stand-in for the dependency-injection runtime's DoubleCheck: a provider that makes its value
// once, under a lock, and then always gives that value.
package unnamed;

public final class fua implements fud {
  private final fud provider;
  private Object value;
  private boolean made;

  private fua(fud provider) {
    this.provider = provider;
  }

  public static fud c(fud provider) {
    return provider instanceof fua ? provider : new fua(provider);
  }

  @Override
  public synchronized Object a() {
    if (!made) {
      value = provider.a();
      made = true;
    }
    return value;
  }
}
