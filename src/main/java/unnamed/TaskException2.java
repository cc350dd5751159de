package unnamed;

/**
 * This checked exception has no message or cause, only its type.
 */
final class TaskException2 extends Exception {
  public TaskException2() {
    super();
  }
}
