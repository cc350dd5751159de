// Stand-in for the collections library's Optional: a value that may be absent.
package unnamed;

public abstract class eno {
  /** Whether a value is present. */
  public abstract boolean f();
}
