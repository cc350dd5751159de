/*
 * Static helpers for camera threading and sizing. They start and quit background handler threads,
 * run a task on the UI thread while the caller blocks, and choose a preview size from the best
 * CamcorderProfile a camera offers for a preset.
 */
package unnamed;

import android.app.Activity;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;

/**
 * Class containing some static utility methods.
 */
public final class CameraUtils
{
    private static final PluginLogger LOG = PluginLogger.forClassName("com/google/android/flutter/plugins/camera/CameraUtils");

	/**
	 * Starts a new HandlerThread and binds a handler to its looper. The thread runs until
	 * quitHandler is called on that handler.
	 */
	public static Handler createHandler(String name)
	{
		final HandlerThread handlerThread = new HandlerThread(name);
		handlerThread.start();

		return new Handler(handlerThread.getLooper());
	}

    /**
     * Posts the runnable to the UI thread together with a ResultHolder, then blocks on the
     * holder's monitor. The while loop re-checks done, so spurious wakeups don't end the wait.
     */
    public static void runOnUiThreadAndWait(final Activity activity, final Runnable runnable) throws InterruptedException
	{
		final TaskCallable task = new TaskCallable(runnable, 0);
		final ResultHolder resultHolder = new ResultHolder();

		activity.runOnUiThread(new IndexedPairRunnable(resultHolder, task, 0));

		synchronized (resultHolder)
		{
			while (!resultHolder.done)
			{
				try
				{
					resultHolder.wait();
				}
				catch (InterruptedException e)
				{
                    LOG.atSevere().withCause(e)
                            .withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraUtils", "runOnUiThreadAndWait", 236, "CameraUtils.java")
                            .log("Thread interrupted!");
					// Interruption is logged and rethrown; the posted task may still run
					// afterwards.
					throw e;
				}
			}
		}

		final Throwable failure = resultHolder.failure;

		if (failure != null)
		{
			// A failure stored by the UI task is rethrown unchanged, whether checked or not.
			throw sneakyThrow(failure);
		}
	}

	public static void quitHandler(final Handler handler)
	{
		final Thread looperThread = handler.getLooper().getThread();

		if (looperThread == null)
		{
			return;
		}
		// Pending messages are dropped first, then the looper is quit and its thread interrupted.
		handler.removeCallbacksAndMessages(null);
		handler.getLooper().quitSafely();
		looperThread.interrupt();
	}

    /**
     * cameraName must parse as an integer camera id, or NumberFormatException is thrown. The
     * preset picks the starting quality, and each missing profile falls through to the next lower
     * one. For example, preset 4 on a camera without 1080P but with 720P returns 720P, and presets
     * outside 1 to 5 start at QUALITY_HIGH. If nothing down to QVGA exists, QUALITY_LOW is used;
     * without it, an IllegalArgumentException is thrown.
     */
    static CamcorderProfile getCamcorderProfile(String cameraName, int resolutionPreset)
	{
		final int cam = Integer.parseInt(cameraName);

		switch (resolutionPreset)
		{
			default:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_HIGH))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_HIGH);
				}
				// fallthrough
			case 5:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_2160P))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_2160P);
				}
				// fallthrough
			case 4:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_1080P))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_1080P);
				}
				// fallthrough
			case 3:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_720P))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_720P);
				}
				// fallthrough
			case 2:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_480P))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_480P);
				}
				// fallthrough
			case 1:
				if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_QVGA))
				{
					return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_QVGA);
				}
		}

		if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_LOW))
		{
			return CamcorderProfile.get(cam, CamcorderProfile.QUALITY_LOW);
		}
		else
		{
			throw new IllegalArgumentException("No capture session available for current capture session.");
		}
	}

	public static Size getPreviewSize(String cameraName, int resolutionPreset)
	{
		// Motorola and Vivo devices are capped at preset 3
		if ((Build.MANUFACTURER.toLowerCase().contains("moto")
		     || Build.BRAND.toLowerCase().contains("moto")
		     || Build.MANUFACTURER.toLowerCase().contains("vivo")
		     || Build.BRAND.toLowerCase().contains("vivo")) && resolutionPreset > 3)
		{
			resolutionPreset = 3;
		}

		// For example, preset 5 on a vivo device becomes 3, so the search starts at 720P. The
		// result is the chosen profile's video frame size.
		CamcorderProfile profile = getCamcorderProfile(cameraName, resolutionPreset);

		return new Size(profile.videoFrameWidth, profile.videoFrameHeight);
	}

	// Rethrows the stored failure without declaring its checked type
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
