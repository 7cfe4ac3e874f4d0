package salesman.app.main.component.shop.listener;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Locale;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The value labels of a store detail chart's points: amounts in yuan with two decimals, or in
 * 万 above ten thousand.
 */
public class StoreChartFormatter extends g.h.b.a.f.e_2 {

    private final StoreDetailActivity activity;
    private final LineChart chart;

    public StoreChartFormatter(StoreDetailActivity activity, LineChart chart) {
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public String a(float value) {
        if (Math.abs(value) >= 10000f) {
            return String.format(Locale.CHINA, "%.2f万", value / 10000f);
        }
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
