/*
 * Throwable type whose getMessage raises a NullPointerException instead of returning text.
 */
package unnamed;

public final class MessageUnavailableException extends Throwable {

  @Override
  public String getMessage() {
    throw null;
  }
}
