/*
 * Checked exception with a fixed message, declared by WakelockPlusPlugin's toggle and isEnabled.
 */
package unnamed;

public final class WakelockActivityException extends Exception {

  public WakelockActivityException() {
    super("wakelock requires a foreground activity");
  }
}
