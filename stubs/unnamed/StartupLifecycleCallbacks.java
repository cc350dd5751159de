// Stand-in for the monitoring library (Primes): marks the first activity's creation, then stops
// listening.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class StartupLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  private final AppGlobals globals;
  private final Application application;

  public StartupLifecycleCallbacks(AppGlobals globals, Application application) {
    this.globals = globals;
    this.application = application;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (globals.firstActivityTimestamp == null) {
      globals.firstActivityTimestamp = ClockTimestamp.now();
    }
    application.unregisterActivityLifecycleCallbacks(this);
  }

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
