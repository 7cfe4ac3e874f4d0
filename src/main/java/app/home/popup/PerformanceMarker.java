/*
 * Fills the chart's pop-up text when a point is picked: refreshContent starts with the date from
 * TimeAxisFormatter, then adds one line for each data set that has a point at the same x, named
 * from names by set index.
 */
package app.home.popup;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import app.util.AppUtils;
import cn.pelrino.salesman.R;
import g.h.b.a.e.i_2;
import g.h.b.a.e.j_2;
import g.h.b.a.e.k_2;

/**
 * The marker of the performance chart: the date of the chosen point and, for each line, its name
 * and value at that date (amounts with two decimals; store counts, storeMode, as whole numbers).
 */
public class PerformanceMarker extends MarkerView {
    private final TimeAxisFormatter formatter;
    private final List<String> names;
    private final boolean storeMode;
    private final TextView content;

    public PerformanceMarker(Context context, TimeAxisFormatter formatter, LineChart chart, List<String> names,
            boolean storeMode) {
        super(context, R.layout.view_performance_marker);
        this.formatter = formatter;
        this.names = names;
        this.storeMode = storeMode;
        this.content = findViewById(R.id.tv_performance_marker);
        // The chart is kept so refreshContent can read every data set at refresh time.
        setChartView(chart);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder text = new StringBuilder(formatter.a(e.getX()));
        j_2 data = getChartView() == null ? null : getChartView().getData();
        // With no chart or no data the count is 0, and the text is the date alone.
        int count = data == null ? 0 : data.b();
        for (int i = 0; i < count; i++) {
            k_2 set = data.a(i).lineSet();
            for (i_2 point : set.r) {
                if (point.getX() == e.getX()) {
                    // Names pair with sets by index; a set past the end of names gets an empty
                    // name.
                    String name = i < names.size() ? names.get(i) : "";
                    // Store counts are cut to whole numbers, so 12.9 shows as 12.
                    String value = storeMode ? String.valueOf((long) point.getY())
                            : AppUtils.formatTwoDecimals(point.getY());
                    text.append('\n').append(name).append(": ").append(value);
                    // Only the first point at this x in each set is used.
                    break;
                }
            }
        }
        content.setText(text);
        super.refreshContent(e, highlight);
    }
}
