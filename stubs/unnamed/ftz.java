// Stand-in for the dependency-injection runtime's DelegateFactory: a provider handed out before
// its target exists, bound once afterwards.
package unnamed;

public final class ftz implements fub {
  private fud delegate;

  public static void b(ftz factory, fud delegate) {
    if (factory.delegate != null) {
      throw new IllegalStateException();
    }
    factory.delegate = delegate;
  }

  @Override
  public Object a() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.a();
  }
}
