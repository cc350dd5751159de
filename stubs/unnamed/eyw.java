// Stand-in for the futures library's Futures statics.
package unnamed;

public final class eyw {
  private eyw() {}

  /** A future already done with the value. */
  public static feb aq(Object value) {
    return new ImmediateFuture(value);
  }
}
