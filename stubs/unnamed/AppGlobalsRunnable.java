// Stand-in for the monitoring library (Primes): its startup tasks, picked by kind.
package unnamed;

public final class AppGlobalsRunnable implements Runnable {
  private final AppGlobals globals;
  private final int kind;

  public AppGlobalsRunnable(AppGlobals globals, int kind) {
    this.globals = globals;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 4:
        // Posted from Application.onCreate: marks the main thread's first turn after it.
        if (globals.appStart == null) {
          globals.appStart = ClockTimestamp.now();
        }
        break;
      default:
        throw new IllegalArgumentException("kind " + kind);
    }
  }
}
