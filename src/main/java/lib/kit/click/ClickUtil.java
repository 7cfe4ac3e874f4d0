package lib.kit.click;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the interval after the last one counted is a fast click.
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 1000;

    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * True when the last counted tap was less than interval ms ago; otherwise this tap is counted.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
