// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the marker view that the chart draws at the chosen point. It
// inflates the layout it is given; the chart calls refreshContent(point, highlight) before it
// measures and draws it. chartView is the chart it belongs to.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    private LineChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public LineChart getChartView() {
        return chartView;
    }

    public void setChartView(LineChart chart) {
        chartView = chart;
    }

    /** Shows the chosen point; the default shows nothing new. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
