/*
 * Gives every test the state of a fresh process. Robolectric runs the lifecycle hook before each
 * application is created, and reset() stops the request queue's worker threads and then nulls the
 * process-wide singletons, timing marks and default CookieHandler. That lets the application's
 * onCreate initialize everything again instead of refusing a second initialization.
 */
package unnamed;

import java.net.CookieHandler;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Makes every test start as a new process would: Robolectric calls this (a test-environment
 * plugin, listed in META-INF/services) before it creates each test's application, and reset()
 * clears what MainApplicationRelease sets up once per process. A test that starts the application
 * again itself calls reset() first.
 */
public final class AppProcess implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    reset();
  }

  /** Stops the request queue's workers and clears the process singletons. */
  public static void reset() {
    // The workers are stopped while the instance is still reachable. Once it is nulled, nothing
    // can reach those threads, and they would stay blocked across tests.
    CorpHttpRequestQueue corp = CorpHttpRequestQueue.instance;
    if (corp != null) {
      corp.queue.cacheWorker.quit();
      for (NetworkWorker worker : corp.queue.networkWorkers) {
        worker.quit = true;
        worker.interrupt();
      }
    }
    CorpHttpRequestQueue.instance = null;
    AssistedConnectionUtility.instance = null;
    SsoUtility.instance = null;
    CertificateUtility.instance = null;
    LifecycleUtility.instance = null;
    AppGlobals.instance.createTimestamp = null;
    AppGlobals.instance.appStart = null;
    AppGlobals.instance.activityInitTime = null;
    AppGlobals.instance.firstActivityTimestamp = null;
    ComponentRegistry.componentRef.set(null);
    AppRuntimeHolder.primesComponent = null;
    ForegroundTaskPlugin.controller = null;
    CookieHandler.setDefault(null);
  }
}
