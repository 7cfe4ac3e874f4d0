/*
 * Fills one line chart of the store detail with a statistics reply. The caller picks the chart and
 * the key of the value to plot, so one class serves each chart. Non-empty buckets go to
 * StoreDetailActivity.fillSalesChart. A missing or empty reply clears the chart and uses the
 * activity's emptyHint as its no-data text and accessibility description. A failure toasts; an
 * error is ignored.
 */
package salesman.app.main.component.shop.listener;

import app.common.util.ToastUtil;
import app.model.store.OrderBuckets;

import com.github.mikephil.charting.charts.LineChart;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * One chart's monthly statistics came: its buckets fill the chart by the metric key
 * (wsCashR or drugPriceUserReal); with no buckets the chart says the page's empty hint.
 */
public class ChartStatsCallback implements RequestCallback<OrderBuckets> {

    private final StoreDetailActivity activity;
    private final LineChart chart;
    private final String key;

    public ChartStatsCallback(StoreDetailActivity activity, LineChart chart, String key) {
        this.activity = activity;
        this.chart = chart;
        this.key = key;
    }

    @Override
    public boolean onResponse(ApiResponse<OrderBuckets> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, OrderBuckets data, List<OrderBuckets> list, String message, String code) {
        // Stops before touching the views of a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        if (data == null || data.buckets == null || data.buckets.isEmpty()) {
            // emptyHint is read at this point, so a value the page config set before this reply is
            // the one used.
            chart.setContentDescription(activity.emptyHint);
            chart.setNoDataText(activity.emptyHint);
            // clear() drops any earlier data so the chart draws its no-data text.
            chart.clear();
            return;
        }
        StoreDetailActivity.fillSalesChart(activity, data.buckets, chart, key);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
