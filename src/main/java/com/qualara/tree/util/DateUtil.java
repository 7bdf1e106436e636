package com.qualara.tree.util;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.util.GregorianCalendar;

/**
 * Utility for converting dates/times to a used format, used for DateTimes
 * stored as doubles in PMML.
 */
public class DateUtil {
  // Number of seconds per day
  public static final double SecPerDay = 86400.0;

  // Number of seconds per minute
  public static final double SecPerMin = 60.0;

  /**
   * Convert the number of seconds (the format used to store dates/datetimes/times
   * in PMML) to a GregorianCalendar date.
   * 
   * @param numSec The number of seconds to convert to a GregorianCalendar date
   * @return The GregorianCalendar date calculated from numSec
   */
  public static GregorianCalendar convertToDate(double numSec) {
    // Negative input is rejected before the day arithmetic, whose integer division and remainder
    // are not set up for it.
    if (numSec < 0.0) {
      throw new TreeModelException("Invalid input to DateUtil::convertToDate.", null);
    }

    // Only whole days feed the date arithmetic; the time of day comes from convertToTime below.
    // The fixed offset belongs with the constants that follow.
    long Z = (long)(numSec / SecPerDay) + 578041;
    long H = 4 * Z - 1;
    long A = H / 146097;
    long B = H % 146097 / 4;
    long C = (4 * B + 3) / 1461;
    long D = ((4 * B + 3) % 1461 + 4) / 4;
    long E = (5 * D - 3) / 153;
    long F = ((5 * D - 3) % 153 + 5) / 5;
    long Y = 100 * A + C;
    long M;

    // E counts months starting from March. E values 10 and 11 become January and February of the
    // following year.
    if (E < 10) {
      M = E + 3;
    } else {
      M = E - 9;
      Y = Y + 1;
    }
    int year = (int)Y;
    int month = (int)M;
    int day = (int)F;

    DurationData duration = DateUtil.convertToTime(numSec);
    // GregorianCalendar months are zero-based, hence month - 1.
    GregorianCalendar retVal = new GregorianCalendar(year, month - 1, day, duration.mHours, duration.mMinutes, duration.mSeconds);

    // Add the millisecond part in a second step
    retVal.setTimeInMillis(retVal.getTimeInMillis() + duration.mMilliSeconds);

    return retVal;
  }

  /**
   * Convert the number of seconds (the format used to store dates/datetimes/times
   * in PMML) to days, hours, minutes, seconds, milliseconds.
   * 
   * @param sec The number of seconds to convert to time readable format
   * @return The DurationData object representing the input sec
   */
  public static DurationData convertToTime(double sec) {
    if (sec < 0.0) {
      throw new TreeModelException("Invalid input to DateUtil::convertToTime.", null);
    }

    // Compute number of days
    int days = (int)(sec / SecPerDay);

    // Seconds within the current minute
    int seconds = (int)(sec % SecPerMin);

    // Remove seconds and convert to number of minutes, then compute hours and minutes
    double minutes = (sec % SecPerDay) / SecPerMin;
    int mins = (int)(minutes % 60);
    int hours = (int)(minutes / 60);

    // Factor in millisecond part
    double msFrac = (sec - Math.floor(sec));
    msFrac *= 1000;
    int msecs = (int)Math.round(msFrac);

    // Example: 90061.5 s gives days 1, hours 1, mins 1, seconds 1, msecs 500. Hours come from the
    // remainder within a day, so they stay below 24.
    return new DurationData(days, hours, mins, seconds, msecs);
  }
}
