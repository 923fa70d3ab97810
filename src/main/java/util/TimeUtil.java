/*
 * Keeps one shared instance whose public hour field (0 to 23) each getInstance() call overwrites,
 * so every holder sees the latest caller's reading.
 */
package util;

import java.util.Calendar;

/**
 * The phone's current local time; getInstance() reads the clock on every call.
 */
public class TimeUtil {

    private static final TimeUtil instance = new TimeUtil();

    public int hour;

    public static TimeUtil getInstance() {
        instance.hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return instance;
    }
}
