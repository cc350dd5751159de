// Stand-in for the collections library's absent Optional.
package unnamed;

public final class emt extends eno {
  public static final emt a = new emt();

  private emt() {}

  @Override
  public boolean f() {
    return false;
  }
}
