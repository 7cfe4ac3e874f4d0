package app.core.salesman.module.sign.callback;

import android.view.View;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The sign-in screen's close text: leaves the screen without signing in.
 */
public class CloseClickListener implements View.OnClickListener {

    private final SignInActivity activity;

    public CloseClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
