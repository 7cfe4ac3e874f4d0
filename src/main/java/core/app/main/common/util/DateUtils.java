package core.app.main.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and month bounds in local time, in milliseconds, and date text.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * 00:00:00.000 of the day daysAgo days before the day of millis (null: that day itself).
     */
    public static long startOfDay(long millis, Integer daysAgo) {
        Calendar calendar = dayOf(millis, daysAgo);
        return calendar.getTimeInMillis();
    }

    /**
     * 23:59:59.999 of the day daysAgo days before the day of millis (null: that day itself).
     */
    public static long endOfDay(long millis, Integer daysAgo) {
        Calendar calendar = dayOf(millis, daysAgo);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 00:00:00.000 of the first day of the current month.
     */
    public static long getMonthStartMillis() {
        Calendar calendar = dayOf(System.currentTimeMillis(), null);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * date as text in pattern; an empty pattern gives yyyy-MM-dd.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(date);
    }

    private static Calendar dayOf(long millis, Integer daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (daysAgo != null) {
            calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        }
        return calendar;
    }
}
