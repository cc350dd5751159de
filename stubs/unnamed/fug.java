// Stand-in for the dependency-injection runtime's SingleCheck: a provider that keeps its first
// value without a lock (two threads may both make one; either is kept).
package unnamed;

public final class fug implements fud {
  private final fud provider;
  private volatile Object value;
  private volatile boolean made;

  private fug(fud provider) {
    this.provider = provider;
  }

  public static fud b(fud provider) {
    return provider instanceof fug || provider instanceof fua ? provider : new fug(provider);
  }

  @Override
  public Object a() {
    if (!made) {
      value = provider.a();
      made = true;
    }
    return value;
  }
}
