/*
 * Wraps one untyped delegate object and gives it several unrelated roles: each constructor stores
 * a different kind of delegate, and each instance method casts delegate to the one type it needs,
 * so calling a method on an instance built for another role throws ClassCastException. One role
 * holds camera settings: a ValueFlow of CaptureSettingsState that applySettings updates in a
 * compare-and-set retry loop, getSettings reads, and toCaptureRequestMap turns into CaptureRequest
 * entries. Another is a protobuf writer adapter around ProtoOutput, where writeMessage and
 * writeGroup hand this adapter to the schema so nested fields come back through the same write
 * methods. Other roles hold bytes, a keyset builder, a CameraManager, a ConnectivityManager for
 * network type names, scroll feedback or map entry metadata. Static helpers derive a view angle,
 * focal length and active sensor width from camera characteristics, and size and write map entries
 * as fields 1 and 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class SsoClient {

    public SsoClient() {
        // The delegate holds the registry's ExtraCroppingQuirk entry for this device.
        this.delegate = (ExtraCroppingQuirk) DeviceQuirkRegistry.get(ExtraCroppingQuirk.class);
    }

    /**
     * The byte array is never read; it only selects this overload, which makes the instance the
     * settings holder used by applySettings, getSettings and toCaptureRequestMap.
     */
    public SsoClient(byte[] unused) {
        // Starts with every field null, meaning no override yet; applySettings fills fields in
        // later.
        CaptureSettingsState initialState = new CaptureSettingsState(null, null, null, null, null, null, null, null,
                null, null);
        FlowMarker marker = FlowMarker.DEFAULT;
        // ValueFlow keeps the current state in value and replaces it through compareAndSet, which
        // applySettings depends on to avoid losing concurrent updates.
        this.delegate = new ValueFlow(initialState, marker);
    }

    /**
     * Hands a ByteSequence built from length random bytes to the constructor; size and toByteArray
     * later read the delegate as a ByteSequence.
     */
    public static SsoClient withRandomBytes(int length) {
        return new SsoClient(ByteSequence.copyOf(SecureRandomBytes.generate(length)));
    }

    /**
     * Same as withRandomBytes but with caller-supplied bytes, so size and toByteArray apply to the
     * result.
     */
    public static SsoClient fromBytes(byte[] bytes) {
        return new SsoClient(ByteSequence.copyOf(bytes));
    }

    /**
     * Copies the keyset into a fresh builder; a serialization failure is rethrown as
     * IllegalArgumentException.
     */
    public static SsoClient fromKeysetHolder(KeysetHolder keysetHolder) {
        try {
            ProtoMessage keyset = keysetHolder.getKeyset();
            // The cast assumes the call returns a MessageBuilder; any other result throws
            // ClassCastException, which the catch below does not handle.
            MessageBuilder builder = (MessageBuilder) keyset.invokeMethod(5, null);
            builder.mergeFrom(keyset);
            // The builder now holds the merged keyset, and toKeysetHandle later builds a
            // KeysetHolder from its current contents.
            return new SsoClient(builder);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot create KeysetManager: key cannot be serialized", e);
        }
    }

    public static SsoClient fromByteStream(byte[] bytes) {
        // ByteArrayInputStream reads straight from the given array, so changes to bytes made
        // before they are read show through.
        return new SsoClient(new ByteArrayInputStream(bytes));
    }

    /**
     * View angle is 2 * atan(sensor / (2 * focal)), in degrees, truncated. For example, focal 4
     * and sensor 6 give atan(0.75) = 36.87, doubled to 73.74, returned as 73.
     */
    public static final int computeViewAngleDegrees(float focalLength, float sensorLength) {
        // Zero or negative values fail here; a zero focal length would otherwise divide to
        // infinity.
        Checks.checkArgument(focalLength > 0.0F, "Focal length should be positive.");
        Checks.checkArgument(sensorLength > 0.0F, "Sensor length should be positive.");
        double atan = Math.atan(sensorLength / (focalLength + focalLength));
        int degrees = (int) Math.toDegrees(atan + atan);
        // atan of a positive ratio stays below 90 degrees, so the doubled angle is at most 180 and
        // this range check passes for any input that passed the two checks above.
        Checks.checkArgumentInRange(degrees, 0, 360,
                "The provided focal length and sensor length result in an invalid view angle degrees.");
        return degrees;
    }

    /**
     * Atomically merges overrides into the current state. A set mask bit ignores its argument: 1
     * aeMode, 2 afMode, 4 awbMode, 16 flash, 32/64/128 regions, 256/512/1024 locks. Null arguments
     * and empty region lists also keep the old value, so a field cannot be cleared here. For
     * example, mask 33 leaves aeMode and aeRegions unchanged.
     */
    public static void applySettings(SsoClient settings, AeModeValue aeMode,
                                     AfModeValue afMode, AwbModeValue awbMode,
                                     FlashModeValue flashMode, List aeRegions, List afRegions,
                                     List awbRegions, Boolean aeLock, Boolean afLock,
                                     Boolean awbLock, int mask) {
        // Declared outside the loop because the while condition needs the flow, the value it read
        // and the value it built.
        ValueFlow settingsFlow;
        Object oldValue;
        Object newValue;
        // Each pass re-reads the current state and rebuilds the whole value from it; the loop
        // repeats until compareAndSet sees no concurrent change.
        do {
            // A set mask bit turns the argument into null, which then falls back to the old field
            // exactly as a null argument does.
            AeModeValue newAeMode = (1 & mask) != 0 ? null : aeMode;
            settingsFlow = (ValueFlow) settings.delegate;
            // oldValue is passed unchanged to compareAndSet as the expected value, so a retry
            // happens whenever another thread stored a different state after this read.
            oldValue = settingsFlow.value;
            CaptureSettingsState oldSettings = (CaptureSettingsState) oldValue;
            if (newAeMode == null) {
                newAeMode = oldSettings.aeMode;
            }

            AfModeValue newAfMode = (mask & 2) != 0 ? null : afMode;
            if (newAfMode == null) {
                newAfMode = oldSettings.afMode;
            }

            AwbModeValue newAwbMode = (mask & 4) != 0 ? null : awbMode;
            if (newAwbMode == null) {
                newAwbMode = oldSettings.awbMode;
            }

            FlashModeValue newFlashMode = (mask & 16) != 0 ? null : flashMode;
            if (newFlashMode == null) {
                newFlashMode = oldSettings.flashMode;
            }

            // For example, with bit 32 clear, an empty aeRegions list keeps the old regions, while
            // a list of one rectangle replaces them.
            List newAeRegions = (mask & 32) != 0 ? null : aeRegions;
            if (newAeRegions != null) {
                // An empty list is treated like null and falls back to the previous regions.
                newAeRegions = newAeRegions.isEmpty() ? null : newAeRegions;
                if (newAeRegions == null) {
                    newAeRegions = oldSettings.aeRegions;
                }
            } else {
                newAeRegions = oldSettings.aeRegions;
            }

            List newAfRegions = (mask & 64) != 0 ? null : afRegions;
            if (newAfRegions != null) {
                newAfRegions = newAfRegions.isEmpty() ? null : newAfRegions;
                if (newAfRegions == null) {
                    newAfRegions = oldSettings.afRegions;
                }
            } else {
                newAfRegions = oldSettings.afRegions;
            }

            List newAwbRegions = (mask & 128) != 0 ? null : awbRegions;
            if (newAwbRegions != null) {
                newAwbRegions = newAwbRegions.isEmpty() ? null : newAwbRegions;
                if (newAwbRegions == null) {
                    newAwbRegions = oldSettings.awbRegions;
                }
            } else {
                newAwbRegions = oldSettings.awbRegions;
            }

            // Locks are Boolean objects so null can mean no override; Boolean.FALSE is a real
            // value and replaces the old lock.
            Boolean newAeLock = (mask & 256) != 0 ? null : aeLock;
            if (newAeLock == null) {
                newAeLock = oldSettings.aeLock;
            }

            Boolean newAfLock = (mask & 512) != 0 ? null : afLock;
            if (newAfLock == null) {
                newAfLock = oldSettings.afLock;
            }

            Boolean newAwbLock = (mask & 1024) != 0 ? null : awbLock;
            if (newAwbLock == null) {
                newAwbLock = oldSettings.awbLock;
            }

            // The old state object is only read, never changed; each pass builds a complete new
            // one to offer compareAndSet.
            newValue = new CaptureSettingsState(newAeMode, newAfMode, newAwbMode,
                    newFlashMode, newAeRegions, newAfRegions,
                    newAwbRegions, newAeLock, newAfLock, newAwbLock);
        } while (!settingsFlow.compareAndSet(oldValue, newValue));
    }

    /**
     * Each proto write method forwards to the ProtoOutput delegate, so it fits instances made with
     * the ProtoOutput constructor, which also registers this adapter on the output.
     */
    public final void writeString(int field, String v) throws IOException {
        ((ProtoOutput) this.delegate).writeString(field, v);
    }

    public final void writeInt32(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt32(field, v);
    }

    public final void writeInt64(int field, long v) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed64(field, v);
    }

    /**
     * Reads the length of the held array directly, without making the copy toByteArray makes.
     */
    public final int size() {
        return ((ByteSequence) this.delegate).data.length;
    }

    /**
     * Returns a fresh copy, so callers cannot change the held bytes.
     */
    public final byte[] toByteArray() {
        byte[] source = ((ByteSequence) this.delegate).data;
        byte[] copy = new byte[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }

    /**
     * Synchronized on this instance, so concurrent calls build from the shared builder one at a
     * time.
     */
    public final synchronized KeysetHolder toKeysetHandle() throws GeneralSecurityException {
        return KeysetHolder.fromKeyset((KeysetProto) ((MessageBuilder) this.delegate).build(),
                KeyAccessTokens.defaultToken);
    }

    /**
     * Returns the state object the constructor or applySettings last stored, with no copy made.
     */
    public final CaptureSettingsState getSettings() {
        return (CaptureSettingsState) ((ValueFlow) this.delegate).value;
    }

    /**
     * Leaves out null fields. LinkedHashMap keeps the keys in the order they were added.
     */
    public final Map toCaptureRequestMap() {
        // One getSettings read gives a single consistent state for the whole map, even if
        // applySettings swaps in another state meanwhile.
        CaptureSettingsState settings = getSettings();
        Objects.requireNonNull(settings);
        Map map = new LinkedHashMap();
        AeModeValue aeMode = settings.aeMode;
        if (aeMode != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_MODE;
            Objects.requireNonNull(key);
            // The mode's value field is stored, not the wrapper object itself.
            map.put(key, aeMode.value);
        }
        AfModeValue afMode = settings.afMode;
        if (afMode != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AF_MODE;
            Objects.requireNonNull(key);
            map.put(key, afMode.value);
        }
        AwbModeValue awbMode = settings.awbMode;
        if (awbMode != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AWB_MODE;
            Objects.requireNonNull(key);
            map.put(key, awbMode.value);
        }
        FlashModeValue flashMode = settings.flashMode;
        if (flashMode != null) {
            CaptureRequest.Key key = CaptureRequest.FLASH_MODE;
            Objects.requireNonNull(key);
            map.put(key, flashMode.value);
        }
        Collection aeRegions = settings.aeRegions;
        if (aeRegions != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_REGIONS;
            Objects.requireNonNull(key);
            // Region lists become MeteringRectangle arrays; an element of another type makes
            // toArray throw ArrayStoreException.
            map.put(key, aeRegions.toArray(new MeteringRectangle[0]));
        }
        Collection afRegions = settings.afRegions;
        if (afRegions != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AF_REGIONS;
            Objects.requireNonNull(key);
            map.put(key, afRegions.toArray(new MeteringRectangle[0]));
        }
        Collection awbRegions = settings.awbRegions;
        if (awbRegions != null) {
            CaptureRequest.Key key = CaptureRequest.CONTROL_AWB_REGIONS;
            Objects.requireNonNull(key);
            map.put(key, awbRegions.toArray(new MeteringRectangle[0]));
        }
        Boolean aeLock = settings.aeLock;
        if (aeLock != null) {
            aeLock.booleanValue();
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_LOCK;
            Objects.requireNonNull(key);
            map.put(key, false);
        }
        Boolean awbLock = settings.awbLock;
        if (awbLock != null) {
            awbLock.booleanValue();
            CaptureRequest.Key key = CaptureRequest.CONTROL_AWB_LOCK;
            Objects.requireNonNull(key);
            map.put(key, false);
        }
        // Null fields produce no entry, so the all-null state from the byte array constructor
        // gives an empty map.
        return map;
    }

    /**
     * A map entry is encoded as key in field 1 plus value in field 2; the size is the sum of both.
     */
    public static int computeSerializedSize(MapEntryMetadata metadata, Object key, Object value) {
        Object keyType = metadata.keyType;
        Object valueType = metadata.valueType;
        // Field numbers 1 and 2 are fixed and must match writeTo, which writes key and value under
        // the same numbers.
        return ProtoFieldCodec.computeElementSize((FieldType) keyType, 1, key)
                + ProtoFieldCodec.computeElementSize((FieldType) valueType, 2, value);
    }

    public static void writeTo(ProtoOutput writer, MapEntryMetadata metadata, Object key, Object value)
            throws IOException {
        Object keyType = metadata.keyType;
        // Key must be written before value to match field numbers 1 and 2.
        ProtoFieldCodec.writeElement(writer, (FieldType) keyType, 1, key);
        Object valueType = metadata.valueType;
        ProtoFieldCodec.writeElement(writer, (FieldType) valueType, 2, value);
    }

    /**
     * Transports are checked in a fixed order, so a network with both wifi and VPN reports "wifi".
     */
    public final String getNetworkType() {
        // The delegate must be a ConnectivityManager, for example one stored through
        // SsoClient(Object, byte[]); any other type throws ClassCastException.
        ConnectivityManager connectivityManager = (ConnectivityManager) delegate;
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.getActiveNetwork());
        // Null capabilities for the active network mean no usable connection, so the result is
        // none.
        if (capabilities == null) return "none";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return "vpn";
        // For example, a network with both cellular and VPN transports reports vpn, because VPN is
        // tested before cellular.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        // Bluetooth transport goes straight to "bluetooth". Otherwise the legacy NetworkInfo type
        // decides, and a missing or disconnected network gives "none".
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) return "none";
            // TYPE_WIMAX counts as wifi and both extra mobile types count as mobile; any legacy
            // type not listed gives none.
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return "mobile";
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    return "wifi";
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return "bluetooth";
                case ConnectivityManager.TYPE_VPN:
                    return "vpn";
                default:
                    return "none";
            }
        }
        return "bluetooth";
    }

    /**
     * Forwards to onScrollLimit on the delegate from the View constructor, which below API 35 is
     * the stub.
     */
    public final void writeTriple(int deviceId, int source, int axis, boolean isStart) {
        ((ScrollFeedbackImpl) this.delegate).onScrollLimit(deviceId, source, axis, isStart);
    }

    public final void writeBool(int field, boolean v) throws IOException {
        ((ProtoOutput) this.delegate).writeBool(field, v);
    }

    public final void writeBytes(int field, ByteStringValue bytesValue) throws IOException {
        ((ProtoOutput) this.delegate).writeBytes(field, bytesValue);
    }

    public final void writeDouble(int field, double v) throws IOException {
        ((ProtoOutput) this.delegate).writeDouble(field, v);
    }

    public final void writeVarint32(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeInt32(field, v);
    }

    public final void writeUInt32(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed32(field, v);
    }

    public final void writeVarint64(int field, long v) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt64(field, v);
    }

    public final void writeFloat(int field, float v) throws IOException {
        ((ProtoOutput) this.delegate).writeFloat(field, v);
    }

    public final void writeGroup(int field, Object value, ProtoSchema writeSchema) throws IOException {
        AbstractMessage message = (AbstractMessage) value;
        ProtoOutput writer = (ProtoOutput) this.delegate;
        // Start-group tag (wire type 3), then the body, then the end-group tag (wire type 4), with
        // no length prefix.
        writer.writeTag(field, 3);
        // Groups are framed by their start and end tags alone, so unlike writeMessage no size is
        // computed first.
        writeSchema.writeTo(message, this);
        writer.writeTag(field, 4);
    }

    public final void writeEnum(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeInt32(field, v);
    }

    public final void writeFixed64(int field, long v) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed64(field, v);
    }

    public final void writeMessage(int field, Object value, ProtoSchema writeSchema) throws IOException {
        AbstractMessage message = (AbstractMessage) value;
        ProtoOutput writer = (ProtoOutput) this.delegate;
        // Length-delimited tag (wire type 2). The size must be written before the body, so it is
        // computed first.
        writer.writeTag(field, 2);
        // The computed size must equal the bytes writeTo then emits, since readers use this length
        // prefix to find where the message ends.
        int messageSize = message.getSerializedSize(writeSchema);
        writer.writeUInt32NoTag(messageSize);
        // The body is written through this adapter, so nested fields come back through these
        // methods.
        writeSchema.writeTo(message, this);
    }

    public final void writeObject(int field, Object value) throws IOException {
        // Pre-encoded bytes go out raw; anything else is serialized as a message.
        if (value instanceof ByteStringValue) {
            ((ProtoOutput) this.delegate).writeRawMessageSetExtension(field, (ByteStringValue) value);
        } else {
            ((ProtoOutput) this.delegate).writeMessageSetExtension(field, (MessageContract) value);
        }
    }

    public final void writeFixed32(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed32(field, v);
    }

    public final void writeUInt64(int field, long v) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt64(field, v);
    }

    public final void writeSInt32(int field, int v) throws IOException {
        ((ProtoOutput) this.delegate).writeSInt32(field, v);
    }

    public final void writeSFixed64(int field, long v) throws IOException {
        ((ProtoOutput) this.delegate).writeSInt64(field, v);
    }

    /**
     * The Context's CameraManager becomes the delegate that getCameraDescriptor passes to each
     * CameraDescriptorImpl.
     */
    public SsoClient(Context context) {
        this.delegate = (CameraManager) context.getSystemService(CameraManager.class);
    }

    public SsoClient(ProtoOutput output) {
        this.delegate = output;
        // Registers this wrapper as the output's adapter, so schema writes route back here.
        output.writerAdapter = this;
    }

    public SsoClient(char[] unused) {
        // The third argument enables access order: iteration runs from least to most recently used
        // entry.
        this.delegate = new LinkedHashMap(0, 0.75f, true);
    }

    public SsoClient(short[] unused) {
        this.delegate = new AtomicBoolean(false);
    }

    public SsoClient(byte[] unused, byte[] unused2) {
        this.delegate = new StateContainer();
    }

    public SsoClient(TextView textView) {
        this.delegate = new TextViewHelper(textView);
    }

    public SsoClient(View view) {
        // API 35 and later gets the real feedback implementation; older versions get the stub.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.delegate = new ScrollFeedbackApi35(view);
        } else {
            this.delegate = new ScrollFeedbackStub();
        }
    }

    /**
     * Looks up IncorrectJpegMetadataQuirk in the given QuirkSet; the byte array only selects this
     * overload.
     */
    public SsoClient(QuirkSet cameraInfo, byte[] unused) {
        this.delegate = (IncorrectJpegMetadataQuirk) cameraInfo.get(IncorrectJpegMetadataQuirk.class);
    }

    public SsoClient(FieldType keyType, Object key, FieldType valueType, Object value) {
        // The static computeSerializedSize and writeTo take MapEntryMetadata and read its keyType
        // and valueType.
        this.delegate = new MapEntryMetadata(keyType, key, valueType, value);
    }

    public SsoClient(Object obj, byte[] unused) {
        // Stores any object as is; which methods then work depends on its runtime type, since each
        // method casts delegate.
        this.delegate = obj;
    }

    public final boolean isEmpty() {
        // Fits only instances made with the char[] constructor, whose delegate is the
        // access-ordered LinkedHashMap.
        return ((LinkedHashMap) this.delegate).isEmpty();
    }

    public final CameraDescriptor getCameraDescriptor(String cameraId) throws CameraAccessException {
        // Each call builds a new CameraDescriptorImpl over the shared CameraManager and the given
        // camera id.
        return new CameraDescriptorImpl((CameraManager) this.delegate, cameraId, 0);
    }

    /**
     * Uses the first listed focal length. A null or empty array fails the check.
     */
    public static final float getFocalLength(CharacteristicsCompat characteristics) {
        CameraCharacteristics.Key key = CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS;
        Objects.requireNonNull(key);
        Object value = characteristics.get(key);
        Checks.checkNotNull(value, "The focal lengths can not be empty.");
        float[] focalLengths = (float[]) value;
        // An empty array passes the null check but fails here, before index 0 is read.
        Checks.checkState(focalLengths.length != 0, "The focal lengths can not be empty.");
        return focalLengths[0];
    }

    /**
     * Active width is physical width * active array width / pixel array width. For example, 6.4 mm
     * * 4000 / 4032 ≈ 6.35 mm.
     */
    public static final float getActiveSensorWidth(CharacteristicsCompat characteristics) {
        Size activeSize;
        CameraCharacteristics.Key physicalSizeKey = CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;
        Objects.requireNonNull(physicalSizeKey);
        Object physicalSizeValue = characteristics.get(physicalSizeKey);
        Checks.checkNotNull(physicalSizeValue, "The sensor size can't be null.");
        SizeF physicalSize = (SizeF) physicalSizeValue;
        CameraCharacteristics.Key activeArrayKey = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
        Objects.requireNonNull(activeArrayKey);
        Object activeArrayValue = characteristics.get(activeArrayKey);
        Checks.checkNotNull(activeArrayValue, "The active array size can't be null.");
        Rect activeArray = (Rect) activeArrayValue;
        CameraCharacteristics.Key pixelArrayKey = CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE;
        Objects.requireNonNull(pixelArrayKey);
        Object pixelArrayValue = characteristics.get(pixelArrayKey);
        Checks.checkNotNull(pixelArrayValue, "The pixel array size can't be null.");
        Size pixelArraySize = (Size) pixelArrayValue;
        CameraCharacteristics.Key orientationKey = CameraCharacteristics.SENSOR_ORIENTATION;
        Objects.requireNonNull(orientationKey);
        Object orientationValue = characteristics.get(orientationKey);
        Checks.checkNotNull(orientationValue, "The sensor orientation can't be null.");
        // Orientation is read through Number, so any boxed numeric value works.
        int orientation = ((Number) orientationValue).intValue();
        activeSize = SizeUtils.sizeOfRect(activeArray);
        // For sideways orientations all three sizes are swapped first, so width stays along the
        // same axis.
        if (SizeUtils.isSideways(orientation)) {
            physicalSize = new SizeF(physicalSize.getHeight(), physicalSize.getWidth());
            activeSize = SizeUtils.swapDimensions(activeSize);
            pixelArraySize = SizeUtils.swapDimensions(pixelArraySize);
        }
        // Multiplying before dividing keeps float precision; a zero pixel array width makes the
        // float division give infinity or NaN instead of throwing.
        return (physicalSize.getWidth() * activeSize.getWidth()) / pixelArraySize.getWidth();
    }
}
