/*
 * Passes date-range changes from a PerformanceDateView to the chart's TimeSelectListener, which is
 * fetched fresh from getEntry on every change.
 */
package app.home.popup;

import cn.pelrino.salesman.component.home.widget.PerformanceDateView;

public final class DateRangeForwarder implements PerformanceDateView.DateRangeCallback {
    public final PerformanceChartView chartView;

    @Override
    public void onDateRangeChange(long start, long end) {
        PerformanceChartView.TimeSelectListener listener;
        // Only strictly increasing ranges are forwarded. Equal or reversed bounds are dropped
        // silently, and so is a change that arrives while the listener is null.
        if(start < end) {
            listener = this.chartView.getEntry();
            if(listener != null) {
                listener.onTimeSelect(start, end);
            }
        }

    }

    public DateRangeForwarder(PerformanceChartView chartView) {
        this.chartView = chartView;
    }
}
