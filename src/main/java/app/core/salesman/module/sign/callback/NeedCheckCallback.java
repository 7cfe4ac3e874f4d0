/*
 * Sets SignInActivity.pendingCheck from the BD_APP_NEED_CHECK_SIGN_IN configuration value. A null
 * map, a missing key, a failure or an error leaves the flag as it was.
 */
package app.core.salesman.module.sign.callback;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.HashMap;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration BD_APP_NEED_CHECK_SIGN_IN: whether a sign-in is checked (by the store's
 * provider type) before it is submitted (pendingCheck); no answer keeps the check.
 */
public class NeedCheckCallback implements RequestCallback<HashMap> {

    private final SignInActivity activity;

    public NeedCheckCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        if (data == null || !data.containsKey("BD_APP_NEED_CHECK_SIGN_IN")) {
            return;
        }
        // String.valueOf accepts a string, number or boolean value alike; a null stored under the
        // key becomes "null", which counts as false.
        String value = String.valueOf(data.get("BD_APP_NEED_CHECK_SIGN_IN"));
        // Only "1", or "true" in any letter case, turns the check on; e.g. "0", "false" or "yes"
        // turn it off.
        activity.pendingCheck = "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
