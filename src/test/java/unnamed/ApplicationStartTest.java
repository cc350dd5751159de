/*
 * Checks that the manifest's application wires up its process-wide parts, and that each singleton
 * refuses a second onCreate. The first test waits for the queue's threads to block, then probes
 * cookies, configuration, monitor and lifecycle tracker. The second calls onCreate again and
 * again, clearing one more singleton each round, and ends with AppProcess.reset() so that a full
 * restart succeeds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import com.google.android.apps.cloud.sparkmobile.MainApplicationRelease;
import java.net.CookieHandler;
import java.net.URI;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
  @Test
  public void theApplicationFromTheManifestStartsWhole() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof MainApplicationRelease);

    // The request queue: published, its cache worker and four network workers waiting for work.
    HttpRequestQueue queue = CorpHttpRequestQueue.getInstance().queue;
    // Dart.until idles the main looper between polls, giving threads started during onCreate time
    // to block on their queues.
    Dart.until(() -> waiting(queue.cacheWorker));
    for (NetworkWorker worker : queue.networkWorkers) {
      Dart.until(() -> waiting(worker));
    }

    // java.net's cookies are the WebView's.
    CookieHandler.getDefault()
        .put(URI.create("http://127.0.0.1/a"), Map.of("Set-Cookie", List.of("session=abc")));
    // The cookie is written through java.net and read through the WebView's manager, so the
    // assertion holds only when the default CookieHandler shares the WebView's store.
    String webCookies =
        android.webkit.CookieManager.getInstance().getCookie("http://127.0.0.1/a");
    assertTrue(webCookies, webCookies.contains("session="));

    // The configuration's name comes from its string.
    assertEquals("release", ((AppConfig) ((ConfigProvider) app).getConfig()).name);

    // The monitor: its component published, its dispatcher initialized and started.
    PrimesComponent primes = AppRuntimeHolder.primesComponent;
    Dispatcher dispatcher = ((DispatcherHolder) primes.primesEntryPoint.get()).dispatcher;
    assertTrue(dispatcher.initialized && dispatcher.started);
    assertSame(app, ComponentRegistry.componentRef.get());

    // The create mark, and the tracker of the resumed activity that SSO reads.
    assertNotNull(AppGlobals.instance.createTimestamp);
    // setup() creates and resumes the activity after the application exists, so the tracker only
    // sees it if onCreate registered the lifecycle callbacks.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    assertSame(activity, LifecycleUtility.get().tracker.activity.get());
    assertSame(app, LifecycleUtility.get().application);
  }

  @Test
  public void eachProcessSingletonRefusesASecondInitialization() {
    Application app = RuntimeEnvironment.getApplication();
    String[] refusals = {
      "LifecycleUtility singleton already initialized",
      "CertificateUtility was already initialized",
      "SsoUtility was already initialized",
      "AssistedConnectionUtility instance was already set!",
      "CorpHttpRequestQueue was already initialized",
    };
    // The refusals are listed in the order onCreate sets the singletons. Round i clears the first
    // i of them, which are set again before the next one refuses. For example, in round 2
    // LifecycleUtility and CertificateUtility are cleared and set again, then SsoUtility throws.
    for (int i = 0; i < refusals.length; i++) {
      // Each attempt sets again the singletons before the one that refuses.
      if (i > 0) {
        LifecycleUtility.instance = null;
      }
      if (i > 1) {
        CertificateUtility.instance = null;
      }
      if (i > 2) {
        SsoUtility.instance = null;
      }
      if (i > 3) {
        AssistedConnectionUtility.instance = null;
      }
      try {
        app.onCreate();
        fail("initialized twice");
      } catch (IllegalStateException e) {
        assertEquals(refusals[i], e.getMessage());
      }
    }
    // As in a new process, the application starts again.
    AppProcess.reset();
    app.onCreate();
    assertNotNull(CorpHttpRequestQueue.getInstance());
  }

  /**
   * Alive and WAITING means the worker is blocked waiting for work, not finished or still
   * starting; a timed wait would report TIMED_WAITING and not count.
   */
  private static boolean waiting(Thread thread) {
    return thread.isAlive() && thread.getState() == Thread.State.WAITING;
  }
}
