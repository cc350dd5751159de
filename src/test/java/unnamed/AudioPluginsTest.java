/*
 * Drives the audio player and microphone channels with Dart calls and checks what reaches the
 * platform audio classes and which events come back. The player test collects every byte written
 * to any AudioTrack, together with the writing thread's name. The microphone tests give
 * ShadowAudioRecord a scripted source, or a shadow whose setup fails, and check the audio mode the
 * plugin leaves. Event lists fill from other threads, so each comparison first waits with
 * Dart.awaitSize.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Parcel;
import io.flutter.embedding.engine.dart.DartSide;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioPluginsTest {
  private static final String PLAYER = "audio_stream_player/control";
  private static final String PLAYER_EVENTS = "audio_stream_player/event";
  private static final String MIC = "mic_audio_recorder/control";
  private static final String MIC_STREAM = "mic_audio_recorder/stream";

  /** A microphone that the platform refuses to open. */
  @Implements(AudioRecord.class)
  public static class RefusedMicrophone {
    /**
     * A positive minimum buffer size lets the recorder be constructed, so the failure comes from
     * native_setup rather than from the size check.
     */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
      return 1280;
    }

    @Implementation
    protected int native_setup(Object self, Object attributes, int[] sampleRate, int channelMask,
        int indexMask, int format, int bufferSize, int[] session, Parcel source, long nativeRecord,
        int historyMs, int halFlags) {
      // A non-zero setup result leaves the AudioRecord uninitialized, which the plugin answers
      // with RECORDER_ERROR.
      return -1;
    }
  }

  /**
   * Each expected event is a map holding only the "event" key, so Map equality also fails if a
   * reported event carries extra keys.
   */
  private static List<Object> events(String... names) {
    List<Object> maps = new ArrayList<>();
    for (String name : names) {
      maps.add(Map.of("event", name));
    }
    return maps;
  }

  /**
   * Success on these channels is no error and a null value; the reply's text becomes the failure
   * message when an error is present.
   */
  private static void assertReplied(DartSide.Reply reply) {
    assertNull(reply.toString(), reply.error());
    assertNull(reply.value());
  }

  @Test
  public void chunksReachTheTrackFromTheWriterThreadAndEachStepIsReported() {
    ByteArrayOutputStream played = new ByteArrayOutputStream();
    Set<String> writers = new HashSet<>();
    // The listener runs on whichever thread writes to the track, so both collections are changed
    // under played's lock and read under it below.
    ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
      synchronized (played) {
        played.write(data, 0, data.length);
        writers.add(Thread.currentThread().getName());
      }
    });
    DartSide dart = Dart.start();
    List<Object> events = dart.listen(PLAYER_EVENTS, null);
    assertReplied(Dart.call(dart, PLAYER, "startPlayer", null));
    // Paused, the chunks wait in the queue; the resumed writer then drains them in one go.
    assertReplied(Dart.call(dart, PLAYER, "pausePlayer", null));
    // Three 4800-byte chunks filled with 1, 2 and 3 are concatenated in write order, so one array
    // comparison checks both content and order.
    byte[] all = new byte[3 * 4800];
    for (int i = 0; i < 3; i++) {
      byte[] chunk = new byte[4800];
      Arrays.fill(chunk, (byte) (i + 1));
      System.arraycopy(chunk, 0, all, i * 4800, 4800);
      assertReplied(Dart.call(dart, PLAYER, "writeChunk", chunk));
    }
    assertReplied(Dart.call(dart, PLAYER, "resumePlayer", null));
    // Seven events end with onEmptyBuffer, which shows the writer drained all three chunks before
    // the bytes are compared.
    Dart.awaitSize(events, 7);
    synchronized (played) {
      assertArrayEquals(all, played.toByteArray());
      assertEquals(Set.of("AudioStreamPlayerThread"), writers);
    }
    assertReplied(Dart.call(dart, PLAYER, "clearBuffer", null));
    assertReplied(Dart.call(dart, PLAYER, "stopPlayer", null));
    // clearBuffer and stopPlayer add onCleared and onStopped, nine events in all.
    Dart.awaitSize(events, 9);
    assertEquals(events("onStarted", "onPaused", "onDataBuffered", "onDataBuffered",
        "onDataBuffered", "onResumed", "onEmptyBuffer", "onCleared", "onStopped"), events);
  }

  @Test
  public void pauseOrResumeInTheWrongStateAndANonByteChunkChangeNothing() {
    DartSide dart = Dart.start();
    List<Object> events = dart.listen(PLAYER_EVENTS, null);
    // Pausing or resuming before start, resuming while playing and pausing twice report nothing;
    // only the first start and the first pause produce events.
    assertReplied(Dart.call(dart, PLAYER, "pausePlayer", null));
    assertReplied(Dart.call(dart, PLAYER, "resumePlayer", null));
    assertReplied(Dart.call(dart, PLAYER, "startPlayer", null));
    assertReplied(Dart.call(dart, PLAYER, "resumePlayer", null));
    assertReplied(Dart.call(dart, PLAYER, "pausePlayer", null));
    assertReplied(Dart.call(dart, PLAYER, "pausePlayer", null));
    // A String where a byte array is expected is refused and adds no event.
    DartSide.Reply refused = Dart.call(dart, PLAYER, "writeChunk", "not audio");
    assertEquals("INVALID_ARG", refused.error().code);
    assertEquals("Audio chunk must be a byte array", refused.error().getMessage());
    assertEquals(events("onStarted", "onPaused"), events);
  }

  @Test
  public void capturedPcmReachesDartAsByteArrayEvents() {
    // A one-element array lets the anonymous source keep a count that it updates on the recorder's
    // thread.
    int[] reads = {0};
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
        // Three blocks of 100 bytes, then silence that the reader drops.
        if (reads[0] == 3) {
          return 0;
        }
        // The pre-increment fills block n with byte n, so the three blocks hold 1, 2 and 3,
        // matching the expected arrays below.
        Arrays.fill(buffer, offset, offset + 100, (byte) ++reads[0]);
        return 100;
      }
    });
    DartSide dart = Dart.start();
    List<Object> chunks = dart.listen(MIC_STREAM, null);
    AudioManager audio = (AudioManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    assertReplied(Dart.call(dart, MIC, "startRecording", null));
    // Starting to record switches the device to the communication mode, and stopping returns it to
    // normal.
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    Dart.awaitSize(chunks, 3);
    assertReplied(Dart.call(dart, MIC, "stopRecording", null));
    assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    for (int i = 0; i < 3; i++) {
      byte[] expected = new byte[100];
      Arrays.fill(expected, (byte) (i + 1));
      assertArrayEquals(expected, (byte[]) chunks.get(i));
    }
    // The zero-length reads after the third block add nothing, so exactly three chunks arrive even
    // after stop.
    assertEquals(3, chunks.size());
  }

  @Test
  @Config(shadows = RefusedMicrophone.class)
  public void aRefusedMicrophoneAnswersRecorderErrorInTheNormalAudioMode() {
    DartSide dart = Dart.start();
    DartSide.Reply reply = Dart.call(dart, MIC, "startRecording", null);
    assertEquals("RECORDER_ERROR", reply.error().code);
    assertEquals("AudioRecord failed to initialize", reply.error().getMessage());
    AudioManager audio = (AudioManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // A failed start leaves the mode at normal instead of the communication mode a successful
    // start sets.
    assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
  }
}
