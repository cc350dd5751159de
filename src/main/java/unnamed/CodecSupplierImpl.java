package unnamed;

/**
 * Makes its value once, on the first get, under a lock.
 */
public final class CodecSupplierImpl implements CodecSupplier {
  private CodecConfig initializer;
  private Object value;

  public CodecSupplierImpl(CodecConfig initializer) {
    this.initializer = initializer;
  }

  @Override
  public synchronized Object get() {
    if (initializer != null) {
      value = initializer.invoke();
      initializer = null;
    }
    return value;
  }
}
