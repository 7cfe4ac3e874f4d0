// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the listener of a chosen point under its real name, the
// shrunk g.h.b.a.i.d_2, whose a(point, highlight) it hands to onValueSelected.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import g.h.b.a.e.i_2;
import g.h.b.a.g.c;
import g.h.b.a.i.d_2;

public interface OnChartValueSelectedListener extends d_2 {
    void onValueSelected(Entry entry, Highlight highlight);

    @Override
    default void a(i_2 entry, c highlight) {
        onValueSelected(entry instanceof Entry ? (Entry) entry : new Entry(entry.getX(), entry.getY()),
                highlight instanceof Highlight ? (Highlight) highlight
                        : new Highlight(highlight.x, highlight.y, highlight.dataSetIndex));
    }
}
