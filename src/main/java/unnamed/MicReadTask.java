package unnamed;

import android.media.AudioRecord;
import android.util.Log;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

/**
 * Reads microphone PCM on its own thread and posts each block to the main thread.
 */
public final class MicReadTask implements Function0 {
    public final int bufferSize;
    public final MicAudioRecorder recorder;

    public MicReadTask(int bufferSize, MicAudioRecorder recorder) {
        this.bufferSize = bufferSize;
        this.recorder = recorder;
    }

    @Override
    public final Object invoke() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        byte[] buffer = new byte[this.bufferSize];

        while (this.recorder.isRecording.get()) {
            AudioRecord audioRecord = this.recorder.audioRecord;
            int readCount = audioRecord != null ? audioRecord.read(buffer, 0, buffer.length) : -1;
            // Each read is copied because buffer is reused on the next pass. Zero and negative
            // counts other than ERROR_INVALID_OPERATION are dropped without logging.
            if (readCount > 0) {
                byte[] chunk = Arrays.copyOf(buffer, readCount);
                this.recorder.mainHandler.post(new IndexedPayloadRunnable(this.recorder, chunk, 19, null));
            } else if (readCount == AudioRecord.ERROR_INVALID_OPERATION) {
                Log.e(this.recorder.tag, "Error reading audio: Invalid Operation");
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
