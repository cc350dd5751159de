// Stand-in for the Flutter embedding's argument checks.
package io.flutter.util;

public final class Preconditions {
  private Preconditions() {}

  public static <T> T checkNotNull(T reference) {
    return java.util.Objects.requireNonNull(reference);
  }
}
