/*
 * Extends fcb with one held value: a() gives the value's text, c() drops the value, and d and e
 * hand their argument to fcb's own d and e unchanged.
 */
package unnamed;

public final class TaskResultFuture extends fcb {
  Object value;

  public TaskResultFuture(Object value) {
    this.value = value;
  }

  @Override
  public final String a() {
    Object value = this.value;
    // A null value gives an empty string.
    return value == null ? "" : value.toString();
  }

  @Override
  protected final void c() {
    // Clearing the value releases it, and a() then returns an empty string.
    this.value = null;
  }

  @Override
  public final boolean d(Object result) {
    return super.d(result);
  }

  @Override
  public final boolean e(Throwable throwable) {
    return super.e(throwable);
  }
}
