/*
 * Holds one time span split into days, hours, minutes, seconds and milliseconds, as filled in by
 * DateUtil.convertToTime.
 */
package com.qualara.tree.util;

/**
 * (Public) class to hold somewhat-parsed duration data.
 */
public class DurationData {
  public int mDays = 0;
  public int mHours = 0;
  public int mMinutes = 0;
  public int mSeconds = 0;
  public int mMilliSeconds = 0;

  /**
   * Package-private, so only classes in com.qualara.tree.util can create one.
   */
  DurationData(int days, int hours, int minutes, int seconds, int msSeconds) {
    mDays = days;
    mHours = hours;
    mMinutes = minutes;
    mSeconds = seconds;
    mMilliSeconds = msSeconds;
  }
}
