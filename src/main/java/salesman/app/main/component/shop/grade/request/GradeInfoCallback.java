/*
 * Shows a store's grade on the store detail, then opens its explanation. On success, a non-empty
 * grade goes to the grade row. A detailUrl then opens in a web view with the user's token; without
 * one, a dialog shows the grade's description. Failures and errors hide the loading and toast the
 * message. The fields are protected so a subclass works on the same activity and store.
 */
package salesman.app.main.component.shop.grade.request;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.common.util.ToastUtil;
import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import salesman.app.main.component.shop.grade.model.GradeInfo;

/**
 * A store's grade came (for a manager): the grade row shows it, and its explanation opens (its
 * page, or a dialog with its meaning); a failure shows its message.
 */
public class GradeInfoCallback implements RequestCallback<GradeInfo> {

    protected final StoreDetailActivity activity;
    protected final int storeId;

    public GradeInfoCallback(StoreDetailActivity activity, int storeId) {
        this.activity = activity;
        this.storeId = storeId;
    }

    @Override
    public boolean onResponse(ApiResponse<GradeInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, GradeInfo data, List<GradeInfo> list, String message, String code) {
        activity.hideLoading();
        // Nothing is drawn on a closing activity, where a dialog may fail to show.
        if (data == null || activity.isFinishing()) {
            return;
        }
        // An empty grade keeps the row's current text instead of blanking it.
        if (!TextUtils.isEmpty(data.grade)) {
            activity.gradeText.setText(data.grade);
        }
        // The page takes priority: with a detailUrl, the description dialog is not shown.
        if (!TextUtils.isEmpty(data.detailUrl)) {
            AppUtils.openWebViewWithToken(activity, data.detailUrl);
        } else {
            // Grade "A" gives the title 药店等级：A, and no grade gives 药店等级 alone. A null description
            // becomes an empty message, and the button only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(TextUtils.isEmpty(data.grade) ? "药店等级" : "药店等级：" + data.grade)
                    .setMessage(data.gradeDesc == null ? "" : data.gradeDesc)
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoading();
        ToastUtil.show(message);
    }
}
