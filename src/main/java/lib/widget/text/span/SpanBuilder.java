package lib.widget.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: append a piece, then color and size style that last piece.
 */
public class SpanBuilder {

    public final SpannableStringBuilder text = new SpannableStringBuilder();

    /** Where the last appended piece starts. */
    private int start;

    public SpanBuilder append(CharSequence piece) {
        start = text.length();
        text.append(piece);
        return this;
    }

    /** Colors the last appended piece. */
    public SpanBuilder color(int color) {
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Sizes the last appended piece, in pixels. */
    public SpanBuilder size(int px) {
        text.setSpan(new AbsoluteSizeSpan(px), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
