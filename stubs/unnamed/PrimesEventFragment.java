// Stand-in for the monitoring library's debug screen of recorded events: a plain placeholder.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class PrimesEventFragment extends HostedFragment {
  public PrimesEventFragment() {}

  @Override
  public View onCreateView(Context context) {
    TextView view = new TextView(context);
    view.setText("Primes events");
    return view;
  }
}
