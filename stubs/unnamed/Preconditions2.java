// Stand-in for the collections/dependency-injection libraries' static helpers that the code calls
// under one name.
package unnamed;

public final class Preconditions2 {
  private Preconditions2() {}

  /** Rejects a null map key or value, naming both. */
  public static void checkEntryNotNull(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key in entry: null=" + value);
    }
    if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }

  public static boolean isNullOrEmpty(String string) {
    return string == null || string.isEmpty();
  }
}
