// Stand-in for the HTTP request-queue library (Volley-style): its debug-log switch.
package unnamed;

public final class RequestLogConfig {
  public static int level;

  private RequestLogConfig() {}
}
