package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    @Override
    public final void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN is reported when the device lies flat, so such readings are ignored.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        Math.round((double)orientation / 90.0D);
    }
    public OrientationListener(Context context) {
        super(context);
    }
}
