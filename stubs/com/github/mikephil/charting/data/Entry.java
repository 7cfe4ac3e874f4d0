// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a point under its real name, the shrunk g.h.b.a.e.i_2.
package com.github.mikephil.charting.data;

import g.h.b.a.e.i_2;

public class Entry extends i_2 {
    public Entry(float x, float y) {
        super(x, y);
    }
}
