/*
 * Opens the questionnaire web page named by BD_APP_QUESTION_JUMP_URL. onSuccess adds the session
 * token and the sign-in's pharmacyId as query parameters. It then starts WebViewActivity for a
 * result under request code 12307. An absent or empty value shows a tip instead; failures and
 * errors show the server's message.
 */
package app.core.salesman.module.sign.callback;

import android.content.Intent;
import android.text.TextUtils;
import app.common.util.ToastUtil;
import app.session.UserSession;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.HashMap;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration BD_APP_QUESTION_JUMP_URL: the questionnaire page, opened for the reason's
 * questionnaire type; the filled questionnaire comes back under request code 12307.
 */
public class QuestionJumpCallback implements RequestCallback<HashMap> {

    private final SignInActivity activity;

    public QuestionJumpCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        Object value = data == null ? null : data.get("BD_APP_QUESTION_JUMP_URL");
        // The text form is tested, so only a missing key, a null value or an empty text stops
        // here; any other value is used as the page address.
        if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
            ToastUtil.show("问卷地址未配置");
            return;
        }
        String page = String.valueOf(value);
        // The separator depends on whether the address already has a query; e.g. "a/q" gives
        // "a/q?token=T&storeId=7", and "a/q?x=1" gives "a/q?x=1&token=T&storeId=7".
        page = page + (page.contains("?") ? "&" : "?") + "token=" + UserSession.getToken()
                + "&storeId=" + activity.signInModel.pharmacyId;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", page);
        intent.putExtra("EXTRA_RIGHT_CLOSE", true);
        activity.startActivityForResult(intent, 12307);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
