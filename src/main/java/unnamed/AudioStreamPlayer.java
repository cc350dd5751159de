package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays 16-bit PCM chunks from a queue on a writer thread; state decides whether that thread keeps
 * running.
 */
public final class AudioStreamPlayer {
    public final String tag;
    public AudioTrack audioTrack;
    public final AtomicReference<PlaybackState> state;
    public final LinkedBlockingQueue<byte[]> queue;
    public EventChannel.EventSink eventSink;
    public Thread playerThread;
    public final Handler mainHandler;

    public AudioStreamPlayer() {
        this.tag = "AudioStreamPlayer";
        this.state = new AtomicReference<>(PlaybackState.STOPPED);
        this.queue = new LinkedBlockingQueue<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the writer thread until state leaves PLAYING. Does nothing if no track exists yet.
     */
    public final void writeLoop() {
        AudioTrack track = this.audioTrack;
        if (track != null) {
            long totalSamplesQueued = 0;
            boolean idleDetected = false;
            while (this.state.get() == PlaybackState.PLAYING) {
                try {
                    // The 100 ms timeout bounds how long a pause or stop waits for this loop to
                    // notice the state change.
                    byte[] chunk = this.queue.poll(100, TimeUnit.MILLISECONDS);
                    if (chunk != null) {
                        idleDetected = false;
                        track.write(chunk, 0, chunk.length);
                        // 16-bit PCM: two bytes per sample
                        totalSamplesQueued += (chunk.length >> 1);
                        continue;
                    }

                    // Report once when playback has caught up with everything written so far
                    long playedSamples = track.getPlaybackHeadPosition();
                    // Head position counts frames; with mono output one frame is one sample, so a
                    // 4800-byte chunk adds 2400 (100 ms at 24 kHz).
                    if (!idleDetected && totalSamplesQueued > 0L && playedSamples >= totalSamplesQueued) {
                        idleDetected = true;
                        // idleDetected keeps this to one post per drained stretch; the next chunk
                        // re-arms it.
                        this.mainHandler.post(new IndexedRunnable(this, 9));
                    }
                } catch (Exception e) {
                    Log.e(this.tag, "Error writing to AudioTrack: " + e.getMessage());
                }
            }
        }
    }

    /**
     * A second call returns at once. State flips first so the writer loop exits on its next poll.
     */
    public final void stop() {
        if (this.state.get() == PlaybackState.STOPPED) {
            return;
        }
        this.state.set(PlaybackState.STOPPED);

        try {
            if (this.audioTrack != null) {
                this.audioTrack.stop();
            }

            if (this.audioTrack != null) {
                this.audioTrack.release();
            }

            if (this.playerThread != null) {
                // Waits at most 500 ms for the writer thread.
                this.playerThread.join(500L);
            }
        } catch (Exception e) {
            Log.e(this.tag, CommonUtils.errorMessage(e, "Error stopping player: "));
        } finally {
            this.audioTrack = null;
            this.queue.clear();
            this.playerThread = null;
            this.mainHandler.post(new IndexedRunnable(this, 7));
        }
    }
}
