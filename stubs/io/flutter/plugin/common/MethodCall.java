// Stand-in for the Flutter embedding: one method call with its arguments.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** A named argument, when the arguments are a map; null when there are none. */
  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
  }

  public boolean hasArgument(String key) {
    return arguments != null && ((Map<?, ?>) arguments).containsKey(key);
  }
}
