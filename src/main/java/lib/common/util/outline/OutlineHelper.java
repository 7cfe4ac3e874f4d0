package lib.common.util.outline;

import android.text.Html;
import android.widget.TextView;

import java.util.ArrayList;

import app.main.core.base.list.PageLoader;

/**
 * Small helpers of the list screens: a text builder, html text of a label and a value, an empty page.
 */
public class OutlineHelper {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value (nothing when null) and the suffix, and sets the whole as html text. */
    public static void appendAndSetText(StringBuilder sb, String value, String suffix, TextView textView) {
        if (value != null) {
            sb.append(value);
        }
        sb.append(suffix);
        textView.setText(Html.fromHtml(sb.toString()));
    }

    /** Hands the page callback an empty page (the server sent no list). */
    public static void deliverEmptyList(PageLoader.PageLoadCallback callback) {
        callback.onDataLoaded(new ArrayList<>());
    }
}
