package app.encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding of request text.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    /** The text form-encoded in UTF-8 (a space as "+"); "" for null. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
