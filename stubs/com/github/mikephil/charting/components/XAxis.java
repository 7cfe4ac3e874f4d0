// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the X axis under its real name, the shrunk g.h.b.a.d.i_2
// (Java has no alias: the class adds only the real name of its position type).
package com.github.mikephil.charting.components;

import g.h.b.a.d.i_2;

public class XAxis extends i_2 {
    public static final class XAxisPosition {
        public static final i_2.a BOTTOM = i_2.a.BOTTOM;

        private XAxisPosition() {
        }
    }
}
