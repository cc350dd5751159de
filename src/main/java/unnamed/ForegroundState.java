/*
 * The two states of the foreground service; the controller starts in STOPPED.
 */
package unnamed;

/** Whether the foreground service is meant to run. */
public enum ForegroundState {
  STOPPED,
  STARTED
}
