package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Map;

/**
 * Adds a CONTROL_CAPTURE_INTENT override for two template types, and only when the device has the
 * matching quirk.
 */
public final class CaptureIntentOptions implements CaptureOptionsProvider {
    private final boolean hasCaptureFailedQuirk;
    private final boolean isVideoSnapshotQuirk;

    public CaptureIntentOptions(QuirkSet quirks) {
        // Fails with NullPointerException on null quirks before either flag is read.
        quirks.getClass();
        hasCaptureFailedQuirk = QuirkChecks.needsPreviewCaptureIntent(quirks);
        isVideoSnapshotQuirk = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    @Override
    public final Map getCaptureOptions(CaptureConfig tag) {
        // Template 3 gets intent value 1 only when the preview-intent check passed; a null request
        // never matches.
        if ((tag != null && tag.templateType == 3) && hasCaptureFailedQuirk) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_CAPTURE_INTENT;
            Integer valueOf = Integer.valueOf(1);
            return ClientCallListener.mapOf(new ValuePair(key, valueOf));
        }
        // Template 4 gets intent value 2 only with ImageCaptureFailedForVideoSnapshotQuirk
        // present.
        if ((tag != null && tag.templateType == 4) && isVideoSnapshotQuirk) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_CAPTURE_INTENT;
            Integer valueOf = Integer.valueOf(2);
            return ClientCallListener.mapOf(new ValuePair(key, valueOf));
        }
        // Every other case, including a null request, adds no options.
        return EmptyMapHolder.INSTANCE;
    }
}
