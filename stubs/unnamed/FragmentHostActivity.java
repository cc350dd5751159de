// Stand-in for androidx FragmentActivity: an activity whose fragment manager keeps its fragments
// across re-creation.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class FragmentHostActivity extends Activity {
  private final HostFragmentManager fragmentManager = new HostFragmentManager(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      fragmentManager.restore(savedInstanceState);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    fragmentManager.save(outState);
  }

  public HostFragmentManager getSupportFragmentManager() {
    return fragmentManager;
  }
}
