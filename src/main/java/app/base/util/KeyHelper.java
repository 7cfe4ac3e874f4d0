package app.base.util;

import java.util.Locale;

/**
 * Keys of uploaded files: letters and digits only, lower case ("6F9619FF-8B86-D011" gives
 * "6f9619ff8b86d011").
 */
public final class KeyHelper {

    private KeyHelper() {
    }

    public static String toKey(String text) {
        return text.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }
}
