/*
 * Holds five immutable clock fields and formats them as comma-separated, zero-padded text.
 */
package timer;

import java.util.Locale;

/**
 * A date and time picked for the gateway clock. toString() gives the form the devices take for
 * time, "yyyy,MM,dd,HH,mm" (month 1-12, hour 0-23).
 */
public class ProgramTime {

    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;

    public ProgramTime(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        // Values are printed as given, without checks: ProgramTime(5, 3, 9, 7, 0) yields
        // "0005,03,09,07,00", and a number wider than its field is not cut.
        return String.format(Locale.US, "%04d,%02d,%02d,%02d,%02d", year, month, day, hour, minute);
    }
}
