/*
 * Reads one switch from a configuration answer and stores it in a static flag that the sign-in
 * error dialogs share; a missing key, a failure and an error all leave the flag unchanged.
 */
package app.home.location;

import java.util.HashMap;
import java.util.List;

import app.sales.client.module.home.signin.LocationErrorDialogs;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The configuration BD_APP_NEED_CHECK_SIGN_IN: whether sign-ins are checked. Its value ("1" or
 * "true") is kept in LocationErrorDialogs.needCheckSignIn; no answer leaves the last one.
 */
public class SignInCheckListener implements RequestCallback<HashMap> {

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        // A null map or a missing key keeps the previous flag.
        if (data == null || !data.containsKey("BD_APP_NEED_CHECK_SIGN_IN")) {
            return;
        }
        // String.valueOf turns a null value into "null", so it, "0" and "false" give false, while
        // "1", "true" and "TRUE" give true.
        String value = String.valueOf(data.get("BD_APP_NEED_CHECK_SIGN_IN"));
        LocationErrorDialogs.needCheckSignIn = "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
