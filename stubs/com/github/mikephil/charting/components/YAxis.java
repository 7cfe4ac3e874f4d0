// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the Y axis under its real name, the shrunk g.h.b.a.d.j_2.
package com.github.mikephil.charting.components;

import g.h.b.a.d.j_2;

public class YAxis extends j_2 {
}
