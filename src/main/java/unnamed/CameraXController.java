/*
 * Runs one camera through a lifecycle-bound camera provider. The constructor builds a selector for
 * the named camera plus preview, capture and analysis use cases sized from
 * CameraUtils.getPreviewSize. initialize sets up on the UI thread, and openCamera installs the
 * frame analyzer and fetches the provider asynchronously. Resume, pause and release bind or unbind
 * the use cases. A non-null cameraProvider counts as open, and CAMERA_LOCK guards it and
 * boundCamera across these calls.
 */
package unnamed;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.Preconditions;
import io.flutter.view.TextureRegistry;

import java.util.LinkedHashSet;

public final class CameraXController implements CameraOps
{
    public static final PluginLogger LOG = PluginLogger.forClassName("com/google/android/flutter/plugins/camera/CameraXImpl");
    /**
     * Guards cameraProvider, boundCamera, backgroundHandler, stateObserver and openReported; the
     * state observer also takes it when reporting an open.
     */
    public static final Object CAMERA_LOCK = new Object();
    /**
     * Taken inside CAMERA_LOCK around bind and unbind, and by the analyzer around each frame, so
     * no frame is processed while use cases are being unbound.
     */
    public static final Object STATE_LOCK = new Object();

    public final Activity activity;
    private final OrientationTracker orientationTracker;

    public ValueObserver stateObserver;

    public final PreviewUseCase previewUseCase;
    public final CaptureUseCase imageCaptureUseCase;
    public final AnalysisUseCase analysisUseCase;

    private Handler backgroundHandler;
    public BoundCamera boundCamera;
    public TextureRegistry textureRegistry;
    public TextureRegistry.SurfaceTextureEntry textureEntry;
    public EventChannel.EventSink eventSink;
    public CameraLifecycleProvider cameraProvider;
    public final CameraChooser cameraSelector;

    /**
     * Written by PreviewSurfaceProvider when a surface is requested, and read when the open is
     * reported.
     */
    Size previewSize;
    /**
     * Set by the state observer after the first open is posted, and cleared by releaseResources.
     */
    public boolean openReported = false;
    private boolean initialized = false;

    /**
     * Can throw from getPreviewSize when the name isn't numeric or the camera has no usable
     * profile.
     */
    public CameraXController(final Activity activity, TextureRegistry textureRegistry, String cameraName, int resolutionPreset) {
        this.activity = activity;

        this.textureRegistry = textureRegistry;

        LinkedHashSet<CameraFilterRule> cameraFilters = new LinkedHashSet();
        CameraIdFilter cameraIdFilter = new CameraIdFilter(cameraName);
        cameraFilters.add(cameraIdFilter);

        this.cameraSelector = new CameraChooser(cameraFilters);

        this.orientationTracker = new OrientationTracker(activity, this);
        final PreviewBuilder previewUseCaseBuilder = new PreviewBuilder();
        previewUseCaseBuilder.setTargetName("Preview");
        this.previewUseCase = previewUseCaseBuilder.build();


		final CaptureBuilder imageCaptureUseCaseBuilder = new CaptureBuilder();
		imageCaptureUseCaseBuilder.setTargetName("ImageCapture");

		imageCaptureUseCaseBuilder.options.put(CaptureOptions.CAPTURE_MODE, 0);

		this.imageCaptureUseCase = imageCaptureUseCaseBuilder.build();

        Size requestedSize = CameraUtils.getPreviewSize(cameraName, resolutionPreset);
        SizeStrategy resolutionStrategy = SizeStrategy.DEFAULT;
        SizeFilter resolutionFilter = new SizeFilter(requestedSize);
        SizeSelector resolutionSelector = new SizeSelector(resolutionStrategy, resolutionFilter);
        final AnalysisBuilder analysisUseCaseBuilder = new AnalysisBuilder();

        analysisUseCaseBuilder.setTargetName("ImageAnalysis");
        analysisUseCaseBuilder.setSizeSelector(resolutionSelector);

        final AnalysisConfig analysisConfig = analysisUseCaseBuilder.buildConfig();

        ConfigValidator.validate(analysisConfig);

        if (analysisConfig.getOutputFormat() == 4 && analysisConfig.isRotationEnabled(false))
        {
            throw new IllegalArgumentException("setOutputImageRotationEnabled(true) is not supported when PRIVATE format is used.");
        }

        this.analysisUseCase = new AnalysisUseCase(analysisConfig);
    }

	/**
	 * The message is passed as the error code, with no message text and the throwable as details.
	 */
	public static void postError(final MethodChannel.Result result, final String message, final Throwable error)
	{
		LOG.atWarning().withCause(error)
				.withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl", "postError", 702, "CameraXImpl.java")
				.log("%s: %s", "flutterCameraX", message);

		result.error(message, null, error);
	}

	public static void postSuccess(final MethodChannel.Result result, final Object data)
	{
		result.success(data);
	}

    /**
     * Throws rather than answering a result when closed, and the zoom state must already hold a
     * value.
     */
    @Override
    public final double getMaxZoom()
    {
        synchronized (CAMERA_LOCK)
        {
            if (isClosed())
            {
                throw new IllegalStateException("Camera is already closed!");
            }

            ZoomStateValue zoomState = (ZoomStateValue) this.boundCamera.getCameraInfo().getZoomState().getValue();

			Preconditions.checkNotNull(zoomState);

            return zoomState.getMaxZoomRatio();
        }
    }

    @Override
    public final int getOrientation()
	{
		return orientationTracker.currentRotation();
	}

	/**
	 * Unbinds under both locks, quits the background thread and detaches the state observer.
	 * Clearing openReported lets a later open post its success again. Detaching the observer
	 * dereferences boundCamera, so the observer must not outlive it.
	 */
	public final void releaseResources()
	{
		synchronized (CAMERA_LOCK)
		{
			if (cameraProvider != null)
			{
				synchronized (STATE_LOCK)
				{
					cameraProvider.unbindAll();
					cameraProvider = null;
				}
			}
			if (backgroundHandler != null)
			{
				CameraUtils.quitHandler(backgroundHandler);
				backgroundHandler = null;
			}
			if (stateObserver != null)
			{
				boundCamera.getCameraInfo().getCameraState().removeObserver(stateObserver);
				stateObserver = null;
			}

			boundCamera = null;
			openReported = false;
		}
	}

	/**
	 * Releases first, then runs a UI-thread task and waits for it. If that fails, the error is
	 * rethrown as RuntimeException and orientation tracking is not stopped.
	 */
	@Override
	public final void dispose()
	{
		this.releaseResources();

		try
		{
			CameraUtils.runOnUiThreadAndWait(activity, new IndexedRunnable(this, 13));
		}
		catch (Exception e)
		{
			LOG.atSevere().withCause(e)
					.withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl", "dispose", 453, "CameraXImpl.java")
					.log("%s: %s", "flutterCameraX", "Unable to release flutterTexture!");
			throw new RuntimeException(e);
		}

		this.orientationTracker.stop();
	}

	/**
	 * Runs once; later calls return at once. Orientation tracking starts before the UI-thread
	 * setup, and if the setup fails, initialized stays false and the error is rethrown as
	 * RuntimeException.
	 */
	public final void initialize(final BinaryMessenger binaryMessenger)
	{
		if (initialized)
		{
			return;
		}

		this.orientationTracker.start();

		try
		{
			CameraUtils.runOnUiThreadAndWait(activity, new IndexedPairRunnable(this, binaryMessenger, 2));
		}
		catch (Exception e)
		{
			LoggingHelper.logWithCause(LOG.atSevere(),
							"Unable to init CameraX!",
							"com/google/android/flutter/plugins/camera/CameraXImpl", "init", 183, "CameraXImpl.java", e);
			throw new RuntimeException(e);
		}

		this.textureRegistry = null;
		this.initialized = true;
	}

	/**
	 * Unbinds the use cases but keeps the provider, so isClosed stays false and resumeCamera can
	 * bind again.
	 */
	@Override
	public final void pauseCamera()
	{
		synchronized (CAMERA_LOCK)
		{
			if (isClosed())
			{
				throw new IllegalStateException("Camera is already closed!");
			}
			synchronized (STATE_LOCK)
			{
				cameraProvider.unbindAll();
			}
		}
	}

	@Override
	public final void resumeCamera()
	{
		synchronized (CAMERA_LOCK)
		{
			if (isClosed())
			{
				throw new IllegalStateException("Camera is already closed!");
			}
			synchronized (STATE_LOCK)
			{
				cameraProvider.unbindAll();
				// The activity must also be a LifecycleHost. The three use cases are bound to the
				// selected camera, and boundCamera is replaced.
				boundCamera = cameraProvider.bind((LifecycleHost) this.activity,
				                                                     this.cameraSelector,
				                                                     this.previewUseCase,
				                                                      this.imageCaptureUseCase,
				                                                    this.analysisUseCase);
			}
		}
	}

	@Override
	public final void notifyStateChanged(CameraEvent cameraEvent, String errorDescription)
	{
		// Delivery happens on the UI thread, so callers on any thread can report state.
		activity.runOnUiThread(new CallbackTask(this, cameraEvent, errorDescription, 2));
	}

	@Override
	public final void setZoomLevel(final MethodChannel.Result result, final double zoomRatio)
	{
		synchronized (CAMERA_LOCK)
		{
			if (!isClosed() && boundCamera != null)
			{
				ZoomStateValue zoomState = (ZoomStateValue) boundCamera.getCameraInfo().getZoomState().getValue();

				Preconditions.checkNotNull(zoomState);

				// Clamps to the camera's range with a floor of at least 1.0. For example, with min
				// 0.5 and max 8, a request of 0.2 gives 1.0 and 10 gives 8.0. A max below 1.0
				// still yields 1.0.
				final double ratio = Math.max(Math.min(zoomRatio, zoomState.getMaxZoomRatio()), Math.max(zoomState.getMinZoomRatio(), 1.0));

				// The callback answers with the clamped ratio, and the direct executor runs it on
				// whichever thread completes the future.
				Futures.addCallback(boundCamera.getCameraControl().setZoomRatio((float) ratio), new ZoomCallback(result, ratio), MoreExecutors.directExecutor());

				return;
			}

			// Also reached when the provider is set but no camera is bound yet.
			CameraXController.postError(result,
							"CameraClosed",
							new IllegalStateException("Camera is already closed!"));
		}
	}

	@Override
	public final void setFlashMode(final MethodChannel.Result result, final boolean turnOn)
	{
		synchronized (CAMERA_LOCK)
		{
			if (isClosed())
			{
				CameraXController.postError(result,
								"CameraClosed",
								new IllegalStateException("Camera is already closed!"));
				return;
			}

			// Needs a bound camera, since only the provider is checked above.
			Futures.addCallback(boundCamera.getCameraControl().enableTorch(turnOn), new CallbackForwarder(result, 1), MoreExecutors.directExecutor());
		}
	}

	@Override
	public final boolean isClosed()
	{
		// "Closed" means there is no provider; openReported is separate.
		return cameraProvider == null;
	}

	@Override
	public final void startStreaming(MethodChannel.Result result, ImageReader imageReader, ActivityWindowHost frameConsumer)
			throws CameraAccessException
	{
        TaskHandler.startStreaming(this, result, imageReader, frameConsumer);
	}

	/**
	 * Creates the background handler on first use, then installs the analyzer under the use case's
	 * analyzerLock before requesting the provider.
	 */
	@Override
	public final void openCamera(MethodChannel.Result result, ImageReader imageReader, ActivityWindowHost frameConsumer)
	{
		synchronized (CAMERA_LOCK)
		{
			if (backgroundHandler == null)
			{
				backgroundHandler = CameraUtils.createHandler("background");
			}

			final HandlerExecutor executor = new HandlerExecutor(backgroundHandler);
			final ImageAnalysisAnalyzer analyzer = new ImageAnalysisAnalyzer(this, frameConsumer);

			synchronized (analysisUseCase.analyzerLock)
			{
				final FrameProcessor processor = analysisUseCase.processor;

				if (processor != null)
				{
					// An existing processor gets the analyzer through an adapter on the background
					// executor.
					processor.setAnalyzer(executor, new AnalyzerAdapter(analyzer));
				}
				// notifyActive runs only when no analyzer was set before, that is, on the first
				// install.
				if (analysisUseCase.analyzer == null)
				{
					analysisUseCase.notifyActive();
				}

				analysisUseCase.analyzerExecutor = executor;
				analysisUseCase.analyzer = analyzer;
			}
		}

		// The provider future completes into a ProviderCallback run on the main thread, which
		// receives this controller and the result.
		Futures.addCallback(CameraLifecycleProvider.getInstance(activity), new ProviderCallback(this, result, 1), new MainThreadExecutor());
	}
}
