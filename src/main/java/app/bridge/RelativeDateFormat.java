/*
 * Formats a date with a SimpleDateFormat pattern built from three parts, then rewrites the output
 * in a shorter relative form when the date is near today. The base output is split on spaces, and
 * its first three pieces are reused: the third piece follows the day period, the second piece
 * leads the date-and-time text, and the first piece is prefixed for other years. The chosen text
 * then goes through the instance pattern with String.format, so that pattern must take one string
 * argument. The weekday and day-period tables are static and shared by all instances.
 */
package app.bridge;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat extends SimpleDateFormat {
    /**
     * The same locale is used for the base pattern and for the final String.format.
     */
    private static Locale loc = Locale.CHINA;
    /**
     * Indexed by DAY_OF_WEEK - 1, which runs from 0 for Sunday to 6 for Saturday.
     */
    private static String[] weekdays = {};
    /**
     * Index 0 is used only at noon. Other hours use hour / 6 + 1, giving 1 for 0-5, 2 for 6-11, 3
     * for 13-17 and 4 for 18-23.
     */
    private static String[] dayPeriods = {};
    private String pattern = h4.a_2.a(new byte[]{}, new byte[]{});

    public RelativeDateFormat() {
        this(h4.a_2.a(new byte[]{}, new byte[]{}),
                h4.a_2.a(new byte[]{}, new byte[]{}),
                h4.a_2.a(new byte[]{}, new byte[]{}),
                h4.a_2.a(new byte[]{}, new byte[]{}));
    }

    public RelativeDateFormat(String pattern) {
        // Chains to the no-argument constructor, then replaces the wrapping pattern.
        this();
        this.pattern = pattern;
    }

    public RelativeDateFormat(String weekdays, String dayPeriods, String hourFormatter) {
        // The parameters shadow the static tables and are used only to build the base pattern; the
        // tables themselves stay unchanged.
        super(String.format(loc,
                h4.a_2.a(new byte[]{}, new byte[]{}),
                weekdays, dayPeriods, hourFormatter), loc);
    }

    public RelativeDateFormat(String pattern, String weekdays, String dayPeriods, String hourFormatter) {
        this(weekdays, dayPeriods, hourFormatter);
        this.pattern = pattern;
    }

    // Replaces the full date with a shorter form when the date is close to today
    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition fieldPosition) {
        StringBuffer defaultResult = super.format(date, toAppendTo, fieldPosition);
        // super.format has just set this.calendar to the date being formatted, so it reflects the
        // argument, not the current time.
        Calendar current = this.calendar;
        Calendar now = Calendar.getInstance();
        int hour = current.get(Calendar.HOUR_OF_DAY);
        String[] parts = defaultResult.toString().split(" ");
        // For example, 15:30 gives 15 / 6 + 1 = 3, so dayPeriods[3] is used, followed by a space
        // and the third piece.
        String dayPeriod = (hour == 12 ? dayPeriods[0] : dayPeriods[hour / 6 + 1]) + " " + parts[2];
        String dateAndTime = parts[1] + " " + dayPeriod;
        String fullDateAndTime = parts[0] + dateAndTime;

        // Clears the shared buffer, which also removes anything the caller had already placed in
        // toAppendTo.
        StringBuffer result = defaultResult.delete(0, defaultResult.length());
        if (now.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == current.get(Calendar.MONTH)) {
                // This is the day difference within the same month. A difference of 0 means today;
                // 1 and 2 get a prefix; 3 to 6 may show a weekday name. Future dates give a
                // negative difference and fall to the default case.
                switch (now.get(Calendar.DAY_OF_MONTH) - current.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        result.append(dayPeriod);
                        break;
                    case 1:
                        result.append(h4.a_2.a(new byte[]{},
                                new byte[]{}));
                        result.append(dayPeriod);
                        break;
                    case 2:
                        result.append(h4.a_2.a(new byte[]{},
                                new byte[]{}));
                        result.append(dayPeriod);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // For example, if today is the 10th and the date is the 6th (difference
                        // 4), both in the same WEEK_OF_MONTH and not a Sunday, the weekday name
                        // and day period are shown.
                        if (current.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)
                                && current.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            result.append(weekdays[current.get(Calendar.DAY_OF_WEEK) - 1]).append(' ')
                                    .append(dayPeriod);
                        } else {
                            result.append(dateAndTime);
                        }
                        break;
                    default:
                        result.append(dateAndTime);
                }
            } else {
                result.append(dateAndTime);
            }
        }
        else {
            result.append(fullDateAndTime);
        }
        // The wrapped text is appended after the current content, then the original prefix is
        // deleted, so the buffer ends up holding only the pattern's output.
        int start = result.length();
        result.append(String.format(loc, pattern, result.toString()));
        result.delete(0, start);
        return result;
    }

}
