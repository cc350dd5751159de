/*
 * The host implements it: toggle takes a message, isEnabled answers with one, and both may throw
 * WakelockActivityException.
 */
package unnamed;

/**
 * The wakelock calls that Dart makes through WakelockPlusApi's channels.
 */
public interface WakelockPlusHostApi {
  void toggle(ToggleMessage msg) throws WakelockActivityException;

  IsEnabledMessage isEnabled() throws WakelockActivityException;
}
