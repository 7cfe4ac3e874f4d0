/*
 * Opens the purpose picker: a tap, unless ClickUtil reports it as a fast click, asks
 * SignInActivity to request the reasons for this activity.
 */
package app.core.salesman.module.sign.callback;

import android.view.View;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import lib.kit.click.ClickUtil;

/**
 * The visit's purpose row: loads the reasons to pick from (ReasonCallback).
 */
public class ActionClickListener implements View.OnClickListener {

    private final SignInActivity activity;

    public ActionClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early on a fast click, so a quick double tap does not send the request twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        SignInActivity.requestSignedReasons(activity);
    }
}
