package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.Objects;

/**
 * Exposes start and stop over the control channel and streams captured audio through the event
 * channel.
 */
public final class MicAudioRecorderPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, StreamHandler {
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private MicAudioRecorder recorder;

    public MicAudioRecorderPlugin() {}

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Objects.requireNonNull(binding);
        Context applicationContext = binding.getApplicationContext();
        Objects.requireNonNull(applicationContext);
        this.recorder = new MicAudioRecorder(applicationContext);
        this.methodChannel = new MethodChannel(binding.getBinaryMessenger(), "mic_audio_recorder/control");
        this.methodChannel.setMethodCallHandler(this);
        this.eventChannel = new EventChannel(binding.getBinaryMessenger(), "mic_audio_recorder/stream");
        this.eventChannel.setStreamHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        Objects.requireNonNull(binding);
        // Handlers are unset before stopping so no new start arrives during teardown.
        if (this.methodChannel != null) {
            this.methodChannel.setMethodCallHandler(null);
        }

        if (this.eventChannel != null) {
            this.eventChannel.setStreamHandler(null);
        }

        if (this.recorder != null) {
            this.recorder.stop();
        }

        this.methodChannel = null;
        this.eventChannel = null;
        this.recorder = null;
    }

    @Override
    public final void onListen(Object arguments, EventSink events) {
        if (this.recorder != null) {
            this.recorder.eventSink = events;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        if (this.recorder != null) {
            this.recorder.eventSink = null;
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        Objects.requireNonNull(call);

        Objects.requireNonNull(result);
        MicAudioRecorder recorder = this.recorder;
        if (this.recorder == null) {
            result.error("NO_RECORDER", "Recorder not initialized", null);
        } else {
            String method = call.method;
            if (Objects.equals(method, "startRecording")) {
                try {
                    // Starting while already recording replies success and leaves the running
                    // recorder untouched.
                    if (!recorder.isRecording.get()) {
                        // Communication mode enables the platform's voice processing path
                        recorder.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        // 16 kHz, mono, 16-bit PCM
                        int bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        // getMinBufferSize returns a negative error code for an unsupported
                        // format.
                        if (bufferSize <= 0) {
                            throw new RuntimeException("Invalid Audio Buffer Size calculation");
                        }

                        // Read at least 3200 bytes (100 ms) at a time
                        if (bufferSize <= 3200) {
                            bufferSize = 3200;
                        }

                        // The recorder buffer holds two reads, e.g. a platform minimum of 1280
                        // gives 3200-byte reads and a 6400-byte buffer.
                        final int bufferSizeInBytes = bufferSize + bufferSize;
                        recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
                        // Any state but STATE_INITIALIZED means the input could not be opened.
                        if (recorder.audioRecord == null || recorder.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                            throw new RuntimeException("AudioRecord failed to initialize");
                        }

                        // Both effects are created on this session id so they act on this recorder
                        // only.
                        int sessionId = recorder.audioRecord.getAudioSessionId();
                        if (AcousticEchoCanceler.isAvailable()) {
                            // create can return null even when isAvailable is true, hence the null
                            // check.
                            recorder.echoCanceler = AcousticEchoCanceler.create(sessionId);
                            if (recorder.echoCanceler != null) {
                                recorder.echoCanceler.setEnabled(true);
                            }

                            AcousticEchoCanceler aecEffect = recorder.echoCanceler;
                            Objects.toString(aecEffect != null ? Boolean.valueOf(aecEffect.getEnabled()) : null);
                        } else {
                            Log.w(recorder.tag, "Hardware AEC NOT available on this device");
                        }

                        if (NoiseSuppressor.isAvailable()) {
                            recorder.noiseSuppressor = NoiseSuppressor.create(sessionId);
                            if (recorder.noiseSuppressor != null) {
                                recorder.noiseSuppressor.setEnabled(true);
                            }

                            NoiseSuppressor suppressor = recorder.noiseSuppressor;
                            Objects.toString(suppressor != null ? Boolean.valueOf(suppressor.getEnabled()) : null);
                        }

                        // Set before startRecording and before the reader starts, otherwise
                        // MicReadTask would see false and exit at once.
                        recorder.isRecording.set(true);
                        if (recorder.audioRecord != null) {
                            recorder.audioRecord.startRecording();
                        }

                        // The reader gets the undoubled size, so each read takes half of the
                        // recorder buffer.
                        ClientCallListener.startThread("MicrophoneAudioRecorderThread", new MicReadTask(bufferSize, recorder));
                    }

                    result.success(null);
                } catch (Exception e) {
                    // stop() cleans up only while recording, so a start that failed releases the
                    // recorder it made and restores the normal audio mode here.
                    if (recorder.audioRecord != null) {
                        recorder.audioRecord.release();
                        recorder.audioRecord = null;
                    }
                    recorder.audioManager.setMode(AudioManager.MODE_NORMAL);
                    result.error("RECORDER_ERROR", e.getMessage(), null);
                }
            } else if (Objects.equals(method, "stopRecording")) {
                recorder.stop();
                result.success(null);
            } else {
                result.notImplemented();
            }
        }
    }
}
