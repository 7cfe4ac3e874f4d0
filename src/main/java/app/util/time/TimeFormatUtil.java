package app.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a length of time given in seconds with a date pattern ("mm:ss": 61 gives "01:01").
 */
public final class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    public static String format(String pattern, long seconds) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        // a length, not a moment: no zone offset may be added
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(Math.max(seconds, 0) * 1000L));
    }
}
