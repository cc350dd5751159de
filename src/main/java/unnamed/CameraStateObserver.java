/*
 * Watches camera state changes for one CameraXController and answers its open request. The first
 * open state without an error posts the texture id and preview size to the stored result. Error
 * states are turned into events through notifyStateChanged.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class CameraStateObserver implements ValueObserver
{
	/**
	 * Result of the open request, answered only once per open cycle.
	 */
	final MethodChannel.Result result;
	final CameraXController camera;

	public CameraStateObserver(final CameraXController camera, final MethodChannel.Result result)
	{
		this.result = result;
        this.camera = camera;
	}

	@Override
	public final void onChanged(final Object value)
	{
		final CameraStateValue cameraState = (CameraStateValue) value;

		CameraXController.LOG.atInfo()
				.withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl$3", "onChanged", 259, "CameraXImpl.java")
				.logFormat3("%s: %s %s", "flutterCameraX", "Camera state changed to", cameraState);

		// No error, it's open
		if (cameraState.type == 3 && cameraState.error == null)
		{
			synchronized (CameraXController.CAMERA_LOCK)
			{
				// Only the first open posts success, and releaseResources clears openReported.
				if (camera.openReported)
				{
					return;
				}

				camera.openReported = true;

				CameraXController.LOG.atInfo()
						.withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl$3", "onChanged", 272, "CameraXImpl.java")
						.log("%s: %s", "flutterCameraX", "Camera Opened!");
				final Map<String, Object> details = new HashMap<>();

				// Needs textureEntry and previewSize already set; previewSize comes from
				// PreviewSurfaceProvider when the preview surface is requested.
				details.put("textureId",     camera.textureEntry.id());
				details.put("previewWidth",  camera.previewSize.getWidth());
				details.put("previewHeight", camera.previewSize.getHeight());

				CameraXController.postSuccess(result, details);

				return;
			}
		}

		// Reached for any state that is not an error-free open. States with no error end here
		// without action.
		final CameraStateError cameraError = cameraState.error;

		// An error occurred, so handle it
		if (cameraError != null)
		{
			final int cameraErrorId = cameraError.code;

			// Codes map to events as written: 2 and 1 give ERROR, 3 and 5 give DISCONNECTED, and 0
			// or any other code gives ERROR with an unknown-error message.
			switch (cameraErrorId)
			{
				case 2:

                    camera.notifyStateChanged(CameraEvent.ERROR, "The camera device is in use already.");
					break;

				// Cameras in use
				case 1:

                    camera.notifyStateChanged(CameraEvent.ERROR, "Max cameras in use");
					break;

				case 5:
				case 3:

                    camera.notifyStateChanged(CameraEvent.DISCONNECTED, "The camera is disconnected unexpectedly");
					break;
				case 0:
				default:

                    camera.notifyStateChanged(CameraEvent.ERROR, "Unknown camera error");
					break;
			}
		}
	}
}
