/*
 * After an earlier step succeeds, this listener issues a follow-up service request for the
 * package. If the client does not support the required version, it uses the ready-made unavailable
 * task instead. In either case a failure logger is attached on the given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ConfigFetchListener implements SuccessListener {

  public final ServiceApiClient client;
  public final String packageName;
  public final Executor executor;

  public ConfigFetchListener(ServiceApiClient client, String packageName, Executor executor) {
    this.client = client;
    this.packageName = packageName;
    this.executor = executor;
  }

  @Override
  public final void onSuccess(Object unused) {
    boolean enabled = FlagHolder.ENABLED;
    TaskHandle task;
    if (!client.supportsVersion(12451000)) {
      task = ServiceApiClient.unavailableTask();
    } else {
      RequestBuilder builder = new RequestBuilder();
      builder.call = new cyb(packageName, 4);
      task = client.execute(builder.build());
    }

    // Both branches reach this line, so the logger is attached to whichever task was chosen.
    task.addListener(executor, new FailureLogger(packageName, 0));
  }
}
