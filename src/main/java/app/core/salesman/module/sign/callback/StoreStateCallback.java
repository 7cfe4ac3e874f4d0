/*
 * Fills the sign-in screen's two store lines from the store-state answer. onSuccess sets the tip
 * and sub-tip texts, and each line's visibility follows its own field. A null answer, a failure or
 * an error leaves both lines as they were.
 */
package app.core.salesman.module.sign.callback;

import android.text.TextUtils;
import android.view.View;
import app.core.salesman.module.sign.model.SignStoreState;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import java.util.List;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * What the server tells about the store before the sign-in: its tip and second line (an empty one
 * is hidden).
 */
public class StoreStateCallback implements RequestCallback<SignStoreState> {

    private final SignInActivity activity;

    public StoreStateCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SignStoreState> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SignStoreState data, List<SignStoreState> list, String message, String code) {
        // The early return on a null answer keeps the views from being touched, so they keep
        // whatever they showed before.
        if (data == null) {
            return;
        }
        activity.tipText.setText(data.tip);
        // TextUtils.isEmpty treats null and "" alike, so a field missing from the answer hides its
        // line. For example, tip "A" with subTip null shows only the first line.
        activity.tipText.setVisibility(TextUtils.isEmpty(data.tip) ? View.GONE : View.VISIBLE);
        activity.subTipText.setText(data.subTip);
        activity.subTipText.setVisibility(TextUtils.isEmpty(data.subTip) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(String url, String message, String code) {

    }

    @Override
    public void onError(String message) {
        onFailure(null, message, null);
    }
}
