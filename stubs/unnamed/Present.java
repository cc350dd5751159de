// Stand-in for the collections library's present Optional.
package unnamed;

public final class Present extends eno {
  public final Object value;

  public Present(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
    this.value = value;
  }

  @Override
  public boolean f() {
    return true;
  }
}
