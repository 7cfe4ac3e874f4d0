package app.home.popup;

import java.util.Date;
import java.util.List;

import core.app.main.common.util.DateUtils;
import g.h.b.a.f.e_2;

/**
 * Labels a chart x position (the index of a point) with the date of that point: timestamps holds
 * the points' timestamps (seconds, as the trend models serve them). The axis shows month and day;
 * the marker (fullDate) shows the year too. A position without a timestamp gets no label.
 */
public class TimeAxisFormatter extends e_2 {
    private final List<Long> timestamps;
    private final boolean fullDate;

    public TimeAxisFormatter(List<Long> timestamps, boolean fullDate) {
        this.timestamps = timestamps;
        this.fullDate = fullDate;
    }

    @Override
    public String a(float value) {
        int index = Math.round(value);
        if (timestamps == null || index < 0 || index >= timestamps.size() || timestamps.get(index) == null) {
            return "";
        }
        return DateUtils.format(new Date(timestamps.get(index) * 1000L), fullDate ? "yyyy-MM-dd" : "MM-dd");
    }
}
