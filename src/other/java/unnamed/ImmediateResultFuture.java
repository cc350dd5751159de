package unnamed;

public final class ImmediateResultFuture extends fcb {
  Object value;

  public ImmediateResultFuture(Object result) {
    this.value = result;
  }

  @Override
  public final String a() {
    Object result = this.value;
    // A null value gives an empty string.
    return result == null ? "" : result.toString();
  }

  @Override
  protected final void c() {
    // Clearing the value releases the stored result, and a() then returns an empty string.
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
