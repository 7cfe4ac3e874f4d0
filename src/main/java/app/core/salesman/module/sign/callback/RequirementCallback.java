/*
 * Shows a configuration value from a response map as the sign-in screen's hint. onSuccess looks up
 * the callback's key in the returned map, turns the value into text and hides the hint when that
 * text is empty. Failures and errors leave the hint as it was. The public constructor reads
 * SIGN_REQUIREMENT, and the protected one lets a subclass read another key.
 */
package app.core.salesman.module.sign.callback;

import android.text.TextUtils;
import android.view.View;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.HashMap;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration SIGN_REQUIREMENT: what a store sign-in asks of the salesman, shown as the
 * screen's hint (none: the hint is hidden). BusinessRequirementCallback reads another key.
 */
public class RequirementCallback implements RequestCallback<HashMap> {

    private final SignInActivity activity;
    private final String key;

    public RequirementCallback(SignInActivity activity) {
        this(activity, "SIGN_REQUIREMENT");
    }

    protected RequirementCallback(SignInActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        Object value = data == null ? null : data.get(key);
        // A null map and a missing key both become an empty string, so the hint hides instead of
        // showing "null". A non-string value such as the number 3 shows as "3".
        String text = value == null ? "" : String.valueOf(value);
        activity.hintText.setText(text);
        activity.hintText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        // An error goes to onFailure with a null url and code, and neither of them does anything.
        onFailure(null, message, null);
    }
}
