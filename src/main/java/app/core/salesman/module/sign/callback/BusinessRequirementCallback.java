package app.core.salesman.module.sign.callback;

import android.text.TextUtils;
import android.view.View;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.HashMap;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration SIGN_BUSINESS_REQUIREMENT: what a business sign-in asks of the salesman, shown as the
 * screen's hint (none: the hint is hidden).
 */
public class BusinessRequirementCallback implements RequestCallback<HashMap> {

    private final SignInActivity activity;

    public BusinessRequirementCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        Object value = data == null ? null : data.get("SIGN_BUSINESS_REQUIREMENT");
        String text = value == null ? "" : String.valueOf(value);
        activity.hintText.setText(text);
        activity.hintText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
