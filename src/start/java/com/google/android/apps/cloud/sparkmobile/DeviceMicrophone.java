/*
 * install registers source as Robolectric's provider, so each AudioRecord gets its own reader.
 * That reader sleeps for the read's duration, then copies from the shared sound through take. hear
 * swaps and rewinds the sound under the class lock that take also holds, so each read sees either
 * the old sound or the new one.
 */
package com.google.android.apps.cloud.sparkmobile;

import android.media.AudioRecord;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stands in for the device's microphone, which Robolectric lacks (its AudioRecord answers every
 * read at once): it hears raw 16-bit PCM, then silence, and paces reads as a microphone does, a
 * read of n bytes taking as long as n bytes last at the recorder's rate.
 */
public final class DeviceMicrophone {
  private static byte[] sound = new byte[0];
  private static int heard;

  private DeviceMicrophone() {}

  /** Makes every AudioRecord read from this microphone. */
  public static void install() {
    ShadowAudioRecord.setSourceProvider(DeviceMicrophone::source);
  }

  /** The microphone hears this sound next, then silence. */
  public static synchronized void hear(byte[] pcm) {
    sound = pcm;
    heard = 0;
  }

  private static synchronized int take(byte[] buffer, int offset, int size) {
    // count is clamped to what is left and the rest is zero-filled, so a read always reports size
    // bytes. Example: 100 bytes left and a 256-byte read copy 100 bytes, zero 156 and return 256.
    int count = Math.min(size, sound.length - heard);
    System.arraycopy(sound, heard, buffer, offset, count);
    Arrays.fill(buffer, offset + count, offset + size, (byte) 0);
    heard += count;
    return size;
  }

  private static ShadowAudioRecord.AudioRecordSource source(AudioRecord record) {
    // Two bytes per 16-bit sample for each channel. Example: 16000 Hz mono gives 32000 bytes a
    // second, so a 3200-byte read sleeps 100 ms.
    long bytesPerSecond = 2L * record.getSampleRate() * record.getChannelCount();
    return new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
        try {
          TimeUnit.NANOSECONDS.sleep(size * 1_000_000_000L / bytesPerSecond);
        } catch (InterruptedException e) {
          // The interrupt flag is restored and the read reports zero bytes without touching the
          // sound.
          Thread.currentThread().interrupt();
          return 0;
        }
        return take(buffer, offset, size);
      }
    };
  }
}
