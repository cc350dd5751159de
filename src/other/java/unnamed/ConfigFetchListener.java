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
  public final void onSuccess(Object _unused) {
    boolean fails = FlagHolder.ENABLED;
    ServiceApiClient client = this.client;
    String packageName = this.packageName;
    TaskHandle continuer;
    // Clients below this version get an unavailable task instead of a request. The failure logger
    // is attached in both cases.
    if (!client.supportsVersion(12451000)) {
      continuer = ServiceApiClient.unavailableTask();
    } else {
      RequestBuilder builder = new RequestBuilder();
      builder.call = new cyb(packageName, 4);
      continuer = client.execute(builder.build());
    }

    continuer.addListener(executor, new FailureLogger(packageName, 0));
  }
}
