// Stand-in for androidx Fragment: a part of a screen that makes its own view. Fragments have a
// no-argument constructor, so that the fragment manager can make them again on re-creation.
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class HostedFragment {
  public abstract View onCreateView(Context context);
}
