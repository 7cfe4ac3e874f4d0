/*
 * Fills the white-list screen's navigation bar from the application-notes request. onResponse
 * returns true for any response and does nothing else. onSuccess sets the title and wires the rule
 * link. Failures and errors are ignored, so the bar keeps whatever it already showed.
 */
package app.main.core.component.blanknote.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.main.core.component.blanknote.model.ApplyDetailModel;
import app.util.AppUtils;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Shows the white-list application's title in the navigation bar and, when there is a rule
 * page, a "申请说明" link on its right that opens it.
 */
public final class ApplyDetailCallback implements RequestCallback<ApplyDetailModel> {
    public final BrareZoWhiteListStoreActivity activity;

    public ApplyDetailCallback(BrareZoWhiteListStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ApplyDetailModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApplyDetailModel data, List<ApplyDetailModel> list, String message, String code) {
        // With no data, or with a screen whose binding is gone, the bar is left untouched; without
        // the binding check the nav lookup below would throw a NullPointerException.
        if (data == null || activity.binding == null) {
            return;
        }
        YSBNavigationBar nav = activity.binding.brareZoWhiteListNav;
        // A null or empty title keeps the bar's current title instead of blanking it.
        if (!TextUtils.isEmpty(data.title)) {
            nav.setTitle(data.title);
        }
        // Kept in a final local so the click lambda captures the value read now.
        final String ruleUrl = data.ruleUrl;
        TextView rightText = nav.binding.rightText;
        // The link is wired only when there is a rule page and the bar has a right text view;
        // otherwise the right text is left as it was, so no tap opens an empty page.
        if (!TextUtils.isEmpty(ruleUrl) && rightText != null) {
            rightText.setText("申请说明");
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(v -> AppUtils.openWebViewWithToken(activity, ruleUrl));
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
