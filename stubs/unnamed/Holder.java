// Stand-in for a library's plain holder of one value.
package unnamed;

public final class Holder {
  public final Object value;

  public Holder(Object value) {
    this.value = value;
  }
}
