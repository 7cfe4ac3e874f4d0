package app.core.module.feature.auth.login;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.auth.widget.VerifyCodeView;

/**
 * The code field: once all its digits are in, the keyboard goes away so the login button shows.
 */
public final class InputFinishListener implements VerifyCodeView.OnCodeInputListener {
    public final LoginActivity activity;

    public InputFinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeChanged(String code, boolean isFinished) {
        if (isFinished) {
            activity.hideSoftInput();
        }
    }
}
