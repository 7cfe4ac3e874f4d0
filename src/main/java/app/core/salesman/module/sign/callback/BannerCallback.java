/*
 * Fills the sign-in screen's banner row from the recommendation list. On success it empties
 * bannerLayout, then either hides it when there are no items, or adds one padded TextView per item
 * and shows the row. Tapping a line opens that item's jumpUrl in a web view with the token. A
 * failure hides the row, and onError goes through onFailure.
 */
package app.core.salesman.module.sign.callback;

import android.view.View;
import android.widget.TextView;
import salesman.app.main.component.banner.model.RecommendBanner;
import app.util.AppUtils;
import app.util2.Utils;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's recommendations: one line per recommendation in the banner row, which opens its
 * page; none hides the row.
 */
public class BannerCallback implements RequestCallback<RecommendBanner> {

    private final SignInActivity activity;

    public BannerCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<RecommendBanner> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, RecommendBanner data, List<RecommendBanner> list, String message, String code) {
        // Clearing first keeps a repeated answer from stacking new lines under the ones already
        // shown.
        activity.bannerLayout.removeAllViews();
        // The items come in list, not in data; a null list and an empty one are treated alike.
        if (list == null || list.isEmpty()) {
            activity.bannerLayout.setVisibility(View.GONE);
            return;
        }
        for (final RecommendBanner banner : list) {
            TextView line = new TextView(activity);
            line.setText(banner.title);
            // The padding is 6 dp turned into pixels for this screen's density, e.g. 18 px at
            // density 3.
            int padding = Utils.dpToPx(activity, 6);
            line.setPadding(padding, padding, padding, padding);
            // banner is a fresh final variable on each loop pass, so each line's lambda opens its
            // own item's address.
            line.setOnClickListener(v -> AppUtils.openWebViewWithToken(activity, banner.jumpUrl));
            activity.bannerLayout.addView(line);
        }
        activity.bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
