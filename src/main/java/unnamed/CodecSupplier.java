package unnamed;

/**
 * A value made on first use and kept.
 */
public interface CodecSupplier {
  Object get();
}
