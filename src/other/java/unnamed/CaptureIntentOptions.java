package unnamed;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Map;
import java.util.Objects;

/**
 * Adds a CONTROL_CAPTURE_INTENT override for two template types, and only when the device has the
 * matching quirk.
 */
public final class CaptureIntentOptions implements CaptureOptionsProvider {
    private final boolean hasCaptureFailedQuirk;
    private final boolean isVideoSnapshotQuirk;

    public CaptureIntentOptions(QuirkSet quirks) {
        // Fails with NullPointerException on null quirks before either flag is read.
        Objects.requireNonNull(quirks);
        hasCaptureFailedQuirk = QuirkChecks.needsPreviewCaptureIntent(quirks);
        isVideoSnapshotQuirk = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    @Override
    public final Map getCaptureOptions(CaptureConfig request) {
        // A record template gets the preview intent only when the preview-intent check passed; a
        // null request never matches.
        if ((request != null && request.templateType == CameraDevice.TEMPLATE_RECORD) && hasCaptureFailedQuirk) {
            return ClientCallListener.mapOf(new ValuePair(
                    CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW));
        }
        // A video snapshot template gets the still capture intent only with
        // ImageCaptureFailedForVideoSnapshotQuirk present.
        if ((request != null && request.templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT) && isVideoSnapshotQuirk) {
            return ClientCallListener.mapOf(new ValuePair(
                    CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE));
        }
        // Every other case, including a null request, adds no options.
        return EmptyMapHolder.INSTANCE;
    }
}
