package salesman.app.main.component.shop.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

import cn.pelrino.salesman.R;
import lib.common.util.AmountFormatter;

/**
 * The marker at a store detail chart's chosen point: its month and its amount.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView contentText;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (contentText != null && e != null) {
            // the X values are month timestamps, shifted as the chart's axis labels are
            contentText.setText(AmountFormatter.format((long) e.getX() + 172800000L, "yyyy/MM")
                    + "\n" + String.format(Locale.CHINA, "%.2f", e.getY()));
        }
        super.refreshContent(e, highlight);
    }
}
