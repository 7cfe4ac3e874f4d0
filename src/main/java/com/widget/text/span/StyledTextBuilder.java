package com.widget.text.span;

import lib.widget.text.span.SpanBuilder;

/**
 * Builds a text piece by piece: setColor and setSize style the piece appended last; text is the
 * whole text so far. The names that the payment detail header calls, on SpanBuilder's work.
 */
public class StyledTextBuilder extends SpanBuilder {

    public StyledTextBuilder appendText(CharSequence piece) {
        append(piece);
        return this;
    }

    /** The colour of the piece appended last. */
    public StyledTextBuilder setColor(int color) {
        color(color);
        return this;
    }

    /** The size in pixels of the piece appended last. */
    public StyledTextBuilder setSize(int sizePx) {
        size(sizePx);
        return this;
    }
}
