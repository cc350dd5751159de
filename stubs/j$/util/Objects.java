// Stand-in for the desugared-library name of java.util.Objects.
package j$.util;

public final class Objects {
  private Objects() {}

  public static int hash(Object... values) {
    return java.util.Objects.hash(values);
  }
}
