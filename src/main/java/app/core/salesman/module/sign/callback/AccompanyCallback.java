package app.core.salesman.module.sign.callback;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import android.view.View;

import java.util.List;
import app.session.UserSession;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Whether this sign-in is a business accompany (the server decides from whether an accompanied user
 * was chosen): in business mode the accompany keyword row then shows, and submit waits for it.
 */
public class AccompanyCallback implements RequestCallback<Boolean> {

    private final SignInActivity activity;

    public AccompanyCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<Boolean> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Boolean data, List<Boolean> list, String message, String code) {
        boolean accompany = Boolean.TRUE.equals(data);
        if (!UserSession.isBusinessMode()) {
            return;
        }
        activity.signInModel.isBusinessAccompany = accompany;
        activity.accompanyLabel.setVisibility(accompany ? View.VISIBLE : View.GONE);
        activity.accompanyLayout.setVisibility(accompany ? View.VISIBLE : View.GONE);
        activity.checkSubmitBtnState2();
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
