/*
 * Turns the accompany keyword lookup into a business sign-in. When a user is found (accompanyUser
 * not 0), the user is copied into signInModel and sent with ClaimApi.submitBusinessSign and a
 * SignSubmitCallback. On that path this class leaves the loading view up. A null answer or
 * accompanyUser 0 hides the view and shows a tip; failures and errors hide it and show the
 * server's message.
 */
package app.core.salesman.module.sign.callback;

import app.claim.api.ClaimApi;
import app.common.util.ToastUtil;
import app.core.salesman.module.business.model.AccompanyKeywordApi;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The business accompany's keyword search: the accompanied user it names goes into the sign-in,
 * which is then submitted; no such user stops it with a tip.
 */
public class KeywordCallback implements RequestCallback<AccompanyKeywordApi> {

    private final SignInActivity activity;

    public KeywordCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<AccompanyKeywordApi> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, AccompanyKeywordApi data, List<AccompanyKeywordApi> list, String message, String code) {
        // 0 is the answer's value for no matching user, so it stops the submit instead of sending
        // an empty accompany.
        if (data == null || data.accompanyUser == 0) {
            activity.hideLoadingView();
            ToastUtil.show("未找到陪访人，请检查输入");
            return;
        }
        // Both fields are set before the submit call, because the request is built from
        // signInModel.
        activity.signInModel.accompanyUser = data.accompanyUser;
        activity.signInModel.accompanyUserName = data.accompanyUserName;
        ClaimApi.submitBusinessSign(activity.signInModel, new SignSubmitCallback(activity));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
