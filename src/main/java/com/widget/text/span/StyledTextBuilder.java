package com.widget.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text piece by piece: setColor and setSize style the piece appended last; text is the
 * whole text so far.
 */
public class StyledTextBuilder {

    public final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    public StyledTextBuilder appendText(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    /** The colour of the piece appended last. */
    public StyledTextBuilder setColor(int color) {
        text.setSpan(new ForegroundColorSpan(color), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The size in pixels of the piece appended last. */
    public StyledTextBuilder setSize(int sizePx) {
        text.setSpan(new AbsoluteSizeSpan(sizePx), lastStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
