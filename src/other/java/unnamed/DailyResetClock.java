package unnamed;

import java.time.Instant;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * Records the start of the current day in the America/Los_Angeles time zone.
 */
public final class DailyResetClock {
  private static final TimeZone PACIFIC_ZONE;

  static {
    int flags = ClockFlags.MARKER;
    PACIFIC_ZONE = TimeZone.getTimeZone("America/Los_Angeles");
  }

  /**
   * The field is volatile so a value written on one thread is seen by readers on other threads.
   */
  private volatile long startOfDayMillis;

  public DailyResetClock() {
    new HashSet<>();
    // Midnight is computed in the Los Angeles zone, not the device zone, so every device shares
    // the same day boundary.
    Calendar calendar = new GregorianCalendar(PACIFIC_ZONE);
    calendar.setTimeInMillis(Instant.now().toEpochMilli());
    // The date is kept, so 15:42:10.500 becomes 00:00:00.000 on the same day.
    calendar.set( /* field= */ Calendar.HOUR_OF_DAY, /* value= */ 0);
    calendar.set( /* field= */ Calendar.MINUTE, /* value= */ 0);
    calendar.set( /* field= */ Calendar.SECOND, /* value= */ 0);
    calendar.set( /* field= */ Calendar.MILLISECOND, /* value= */ 0);
    this.startOfDayMillis = calendar.getTimeInMillis();
  }
}
