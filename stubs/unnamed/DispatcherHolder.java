// Stand-in for the monitoring library (Primes): what its graph's entry point yields.
package unnamed;

public final class DispatcherHolder {
  public final Dispatcher dispatcher;

  public DispatcherHolder(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
}
