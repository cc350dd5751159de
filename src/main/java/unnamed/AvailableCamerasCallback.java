/*
 * Completes a pending camera-start request once the camera provider future settles. On success it
 * lists every camera the provider's registry knows and turns each into a map of id, sensor
 * orientation, YUV_420_888 support, hardware level, capabilities and lens facing. It then picks
 * the first back-facing camera, or else the first camera listed. The chosen name is stored on the
 * plugin, a new CameraXController is built and initialized with the plugin's messenger, and
 * startCamera is called with the request's result. On failure the request goes to the plugin's
 * initCamera instead.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Trace;

import com.google.common.util.concurrent.FutureCallback;
import io.flutter.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AvailableCamerasCallback
        implements FutureCallback
{
    /**
     * Carries the plugin, resolution preset and method-channel result that every branch below uses
     * to answer the caller.
     */
    final CameraRequest pendingRequest;

    public AvailableCamerasCallback(final CameraRequest request)
    {
        this.pendingRequest = request;
    }

    @Override
    public final void onFailure(Throwable error)
    {
        CameraXController.LOG.atWarning().withCause(error)
                .withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl$8", "onFailure", 694, "CameraXImpl.java")
                .log("%s: %s", "flutterCameraX", "Error to get available cameras");

        // The same preset and result are passed on, so the request continues through initCamera
        // rather than being answered here with an error.
        QrScannerPlugin qrScannerPlugin = this.pendingRequest.plugin;
        qrScannerPlugin.initCamera(this.pendingRequest.resolutionPreset, this.pendingRequest.result);
    }

    @Override
    public final void onSuccess(Object success)
    {
        CameraLifecycleProvider cameraProvider = (CameraLifecycleProvider) success;
        CameraRuntime runtime = cameraProvider.runtime;

        // Enumeration is traced, and Trace.endSection sits in finally so the section ends even if
        // getCameras throws.
        TaskHandler.beginSection("CX:getAvailableCameraInfos");

        List<CameraDetails> cameraInfos;

        try
        {
            cameraInfos = new ArrayList<>();

            CameraRegistry registry = runtime.cameraRegistry;

            Iterator iterator = registry.store.getCameras().iterator();
            while (iterator.hasNext())
            {
                cameraInfos.add(((CameraHandle) iterator.next()).getCameraInfo());
            }
        }
        finally
        {
            Trace.endSection();
        }

        List<Map<String, Object>> cameraInfoMaps = new ArrayList<>();

        for (final CameraDetails cameraInfo : cameraInfos)
        {
            // A camera whose info can't be unwrapped aborts the whole listing. This throw is
            // outside the try below, so it leaves onSuccess without answering the result.
            CameraCharacteristicsInfo camera2Info = (CameraCharacteristicsInfo)
                    CameraInfoUnwrapper.INSTANCE.unwrap(cameraInfo, CameraCharacteristicsInfo.class);

            if (camera2Info == null)
            {
                throw new IllegalArgumentException(
                        "Could not unwrap " + cameraInfo + " as Camera2CameraInfo!");
            }

            // When a configured camera carries a config, the info is rebuilt with the same
            // characteristics but with the config's id, so cameraName reports that id.
            if (cameraInfo instanceof ConfiguredCameraDetails)
            {
                CameraConfigSource config = ((ConfiguredCameraDetails) cameraInfo).config;

                if (config != null)
                {
                    camera2Info = new CameraCharacteristicsInfo(camera2Info.characteristics, config.getId());
                }
            }

            final Map<String, Object> cameraInfoMap = new HashMap<>();

            cameraInfoMap.put("cameraName",        camera2Info.cameraId);
            cameraInfoMap.put("sensorOrientation", camera2Info.get(CameraCharacteristics.SENSOR_ORIENTATION));

            StreamConfigurationMap streamConfigMap =
                    camera2Info.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // Fails fast when the characteristics carry no stream configuration map, before the
            // YUV check dereferences it.
            Preconditions.checkNotNull(streamConfigMap);
            cameraInfoMap.put("isYuv420888Supported", streamConfigMap.isOutputSupportedFor(ImageFormat.YUV_420_888));

            // Summarizes support level
            cameraInfoMap.put("infoSupportedHardwareLevel",
                    camera2Info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL));

            cameraInfoMap.put("availableCapabilities",
                    camera2Info.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES));

            // Unboxing throws NullPointerException if LENS_FACING is absent. Values other than
            // front, back or external leave lensFacing unset. The external case falls into the
            // empty default.
            final int lensFacing = camera2Info.get(CameraCharacteristics.LENS_FACING);

            switch (lensFacing)
            {
                case CameraCharacteristics.LENS_FACING_FRONT:
                    cameraInfoMap.put("lensFacing", "front");
                    break;

                case CameraCharacteristics.LENS_FACING_BACK:
                    cameraInfoMap.put("lensFacing", "back");
                    break;

                case CameraCharacteristics.LENS_FACING_EXTERNAL:
                    cameraInfoMap.put("lensFacing", "external");

                default:
            }

            // Maps keep enumeration order, which decides the fallback below.
            cameraInfoMaps.add(cameraInfoMap);
        }

        try
        {
            // The first map tagged back wins. For example, cameras listed as front "1" then back
            // "0" start camera "0". Each branch returns right after startCamera, so the result is
            // answered once.
            for (Map<String, Object> cameraInfoMap : cameraInfoMaps)
            {
                if (cameraInfoMap.get("lensFacing") == "back")
                {
                    QrScannerPlugin qrScannerPlugin = this.pendingRequest.plugin;

                    qrScannerPlugin.cameraName = (String) cameraInfoMap.get("cameraName");
                    qrScannerPlugin.cameraController =
                            new CameraXController(
                                    qrScannerPlugin.activity,
                                    qrScannerPlugin.textureRegistry,
                                    qrScannerPlugin.cameraName,
                                    this.pendingRequest.resolutionPreset);

                    ((CameraXController) qrScannerPlugin.cameraController).initialize(qrScannerPlugin.messenger);
                    qrScannerPlugin.startCamera(
                            this.pendingRequest.result,
                            qrScannerPlugin.cameraName,
                            this.pendingRequest.resolutionPreset);
                    return;
                }
            }

            // With no back camera, the first listed camera is used. For example, a device with
            // only front camera "1" starts "1".
            if (!cameraInfoMaps.isEmpty())
            {
                Map<String, Object> cameraInfoMap = cameraInfoMaps.get(0);

                QrScannerPlugin qrScannerPlugin = this.pendingRequest.plugin;

                qrScannerPlugin.cameraName = (String) cameraInfoMap.get("cameraName");
                qrScannerPlugin.cameraController =
                        new CameraXController(
                                qrScannerPlugin.activity,
                                qrScannerPlugin.textureRegistry,
                                qrScannerPlugin.cameraName,
                                this.pendingRequest.resolutionPreset);

                ((CameraXController) qrScannerPlugin.cameraController).initialize(qrScannerPlugin.messenger);
                qrScannerPlugin.startCamera(
                        this.pendingRequest.result,
                        qrScannerPlugin.cameraName,
                        this.pendingRequest.resolutionPreset);
                return;
            }
            else
            {
                // Reached only when no cameras were listed at all.
                this.pendingRequest.result
                        .error(
                                "initializationFailed",
                                "Failed to find a back camera from the device.",
                                null);
                return;
            }
        }
        catch (Exception e)
        {
            // Failures from building, initializing or starting the controller are reported through
            // the plugin's handler with the same result.
            QrScannerPlugin.handleException(e, this.pendingRequest.result);
            return;
        }
    }
}
