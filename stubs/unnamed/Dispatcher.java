// Stand-in for the monitoring library (Primes): the monitor that the application initializes and
// then starts. It keeps the graph's product and its state, and measures nothing.
package unnamed;

public final class Dispatcher {
  public final Object core;
  public volatile boolean initialized;
  public volatile boolean started;

  public Dispatcher(Object core) {
    this.core = core;
  }

  public void initialize() {
    initialized = true;
  }

  public void start() {
    started = true;
  }
}
