/*
 * Checked exception that carries no message and no cause.
 */
package unnamed;

final class BareTaskException extends Exception {
  public BareTaskException() {
    super();
  }
}
