// Stand-in for the futures library's immediate future: done from the start with its value.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ImmediateFuture implements feb {
  private final Object value;

  public ImmediateFuture(Object value) {
    this.value = value;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    return true;
  }

  @Override
  public Object get() {
    return value;
  }

  @Override
  public Object get(long timeout, TimeUnit unit) {
    return value;
  }
}
