// Stand-in for the collections library's present Optional.
package unnamed;

public final class Present extends eno {
  public Present(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }

  @Override
  public boolean f() {
    return true;
  }
}
