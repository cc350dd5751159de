package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat,
        // so such readings are ignored.
        if (orientation == -1) {
            return;
        }
        Math.round((double)orientation / 90.0D);
    }
    public OrientationListener(Context context) {
        super(context);
    }
}
