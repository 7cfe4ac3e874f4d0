// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a highlighted point under its real name, the shrunk g.h.b.a.g.c.
package com.github.mikephil.charting.highlight;

import g.h.b.a.g.c;

public class Highlight extends c {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
