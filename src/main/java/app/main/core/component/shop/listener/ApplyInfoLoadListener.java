/*
 * Fills the cancel-application screen from one CertApplyInfo answer. On success the answer is kept
 * on the activity, and the activity's title, content, status and submit views are written
 * directly. A failure or an error only shows its message as a toast. The activity's views must
 * already exist when the answer arrives, because they are used without checks.
 */
package app.main.core.component.shop.listener;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.CertApplyInfo;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.CancleBusinessScopeSubmitActivity;

/**
 * The pending business-scope application's answer: kept on the screen (its applyId is what a
 * cancel sends), with the block's name and the scopes it opens and closes shown; a failure shows
 * its message.
 */
public class ApplyInfoLoadListener implements RequestCallback<CertApplyInfo> {

    private final CancleBusinessScopeSubmitActivity activity;

    public ApplyInfoLoadListener(CancleBusinessScopeSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CertApplyInfo> response) {
        // The raw response is not used here, and unlike LoadListener no loading view is hidden.
        return true;
    }

    @Override
    public void onSuccess(String url, CertApplyInfo data, List<CertApplyInfo> list, String message, String code) {
        // A null answer leaves every view as it was, so the submit view keeps its earlier
        // visibility.
        if (data == null) {
            return;
        }
        // This is set before the views, so applyInfo is present whenever the submit view becomes
        // visible.
        activity.applyInfo = data;
        activity.titleView.setText(data.blockName);
        // Opened scopes come first, then closed ones. For example, opened [A, B] and closed [C]
        // give "申请开通：A、B", a newline, then "申请关闭：C". Two empty lists give an empty string.
        StringBuilder content = new StringBuilder();
        appendScopes(content, "申请开通：", data.openedBsList);
        appendScopes(content, "申请关闭：", data.closedBsList);
        activity.contentView.setText(content.toString());
        activity.statusView.setText("审核中");
        activity.submitView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one labelled run of names joined by 、. A null or empty list adds nothing, not even the
     * label. A newline goes first only when text is already in the builder.
     */
    private static void appendScopes(StringBuilder out, String label, List<CertApplyInfo.BusinessScopeOption> scopes) {
        if (scopes == null || scopes.isEmpty()) {
            return;
        }
        if (out.length() > 0) {
            out.append('\n');
        }
        out.append(label);
        for (int i = 0; i < scopes.size(); i++) {
            if (i > 0) {
                out.append('、');
            }
            out.append(scopes.get(i).bsName);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
