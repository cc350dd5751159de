package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the AudioRecord and its echo-cancel and noise-suppress effects; isRecording is the flag the
 * reader thread polls.
 */
public final class MicAudioRecorder {
    private final Context context;
    public final String tag;
    public final AudioManager audioManager;
    public AudioRecord audioRecord;
    public final AtomicBoolean isRecording;
    public AcousticEchoCanceler echoCanceler;
    public NoiseSuppressor noiseSuppressor;
    public EventChannel.EventSink eventSink;
    public final Handler mainHandler;

    public MicAudioRecorder(Context context) {
        this.context = context;
        this.tag = "MicAudioRecorder";
        Object systemService = this.context.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(systemService);
        this.audioManager = (AudioManager)systemService;
        this.isRecording = new AtomicBoolean(false);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does nothing unless recording. Clearing the flag first lets the reader thread leave its
     * loop.
     */
    public final void stop() {
        if (this.isRecording.get()) {
            this.isRecording.set(false);

            try {
                // Effects are disabled and released before the recorder they are attached to is
                // stopped and released.
                if (this.echoCanceler != null) {
                    this.echoCanceler.setEnabled(false);
                }

                if (this.echoCanceler != null) {
                    this.echoCanceler.release();
                }

                if (this.noiseSuppressor != null) {
                    this.noiseSuppressor.setEnabled(false);
                }

                if (this.noiseSuppressor != null) {
                    this.noiseSuppressor.release();
                }

                if (this.audioRecord != null) {
                    this.audioRecord.stop();
                }

                if (this.audioRecord != null) {
                    this.audioRecord.release();
                }
            } catch (Exception e) {
                Log.e(this.tag, CommonUtils.errorMessage(e, "Error stopping recorder: "));
            } finally {
                this.echoCanceler = null;
                this.noiseSuppressor = null;
                this.audioRecord = null;
                // Back to the normal audio mode
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }
}
