// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the part shared by the axes, the legend, the description and the
// limit lines: enabled (a_4), text colour (f), text size, typeface (d).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import g.h.b.a.l.h_2;

public class ComponentBase {
    public boolean a_4 = true;
    public int f = 0xff666666;
    public Typeface d = Typeface.DEFAULT;
    float textSize = h_2.a(10f);

    /** Text size in dp. */
    public void a(float size) {
        textSize = h_2.a(size);
    }

    public boolean isEnabled() {
        return a_4;
    }

    public void setEnabled(boolean enabled) {
        a_4 = enabled;
    }

    public int getTextColor() {
        return f;
    }

    public void setTextColor(int color) {
        f = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        a(size);
    }
}
