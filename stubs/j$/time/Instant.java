// Stand-in for the desugared-library name of java.time.Instant: hands on to it.
package j$.time;

public final class Instant {
  private final java.time.Instant instant;

  private Instant(java.time.Instant instant) {
    this.instant = instant;
  }

  public static Instant now() {
    return new Instant(java.time.Instant.now());
  }

  public long toEpochMilli() {
    return instant.toEpochMilli();
  }
}
