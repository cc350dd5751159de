// Stand-in for Guava's MoreExecutors.listeningDecorator: the returned executor hands every call
// to the one it decorates.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorDecorators {
  private ExecutorDecorators() {}

  public static ListenableExecutor listening(ExecutorService delegate) {
    return decorate(ListenableExecutor.class, delegate);
  }

  public static ListenableScheduledExecutor listeningScheduled(ScheduledExecutorService delegate) {
    return decorate(ListenableScheduledExecutor.class, delegate);
  }

  private static <T> T decorate(Class<T> type, ExecutorService delegate) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          try {
            return method.invoke(delegate, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }));
  }
}
