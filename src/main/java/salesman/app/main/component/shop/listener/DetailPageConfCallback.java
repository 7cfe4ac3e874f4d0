/*
 * Applies the store detail's page configuration from a map reply. If the map's
 * BD_APP_DRUGSTORE_DETAILPAGE_CONF entry is itself a map, it sets the visibility of the trend and
 * purchase areas and may replace emptyHint, which chart callbacks show when they have no data. A
 * missing reply, a closing activity or a non-map entry changes nothing. A failure toasts; an error
 * is ignored.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store detail's page config (BD_APP_DRUGSTORE_DETAILPAGE_CONF): its switches show or hide the coupon bag, trend and purchase areas (absent: shown), and its emptyHint is what empty charts say.
 */
public class DetailPageConfCallback implements RequestCallback<HashMap> {

    private final StoreDetailActivity activity;

    public DetailPageConfCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        if (data == null || activity.isFinishing()) {
            return;
        }
        Object conf = data.get("BD_APP_DRUGSTORE_DETAILPAGE_CONF");
        // instanceof is false for null too, so a reply without the entry stops here.
        if (!(conf instanceof Map)) {
            return;
        }
        Map values = (Map) conf;
        show(activity.trendLayout, values.get("showTrend"));
        show(activity.purchaseLayout, values.get("showPurchase"));
        // Only a present emptyHint replaces the current one; String.valueOf turns any non-null
        // value into text.
        if (values.get("emptyHint") != null) {
            activity.emptyHint = String.valueOf(values.get("emptyHint"));
        }
    }

    /**
     * A flag shows the view only if its text is exactly "true", so Boolean true and the string
     * "true" both show it, while "TRUE", "1" or false hide it. A null flag leaves the view as it
     * was laid out.
     */
    private static void show(View view, Object flag) {
        if (flag != null) {
            view.setVisibility("true".equals(String.valueOf(flag)) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
