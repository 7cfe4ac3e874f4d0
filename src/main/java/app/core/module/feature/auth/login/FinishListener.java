package app.core.module.feature.auth.login;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.auth.widget.VerificationCodeButton;

/**
 * The send button's countdown has ended: its enabled state follows the account field again.
 */
public final class FinishListener implements VerificationCodeButton.OnFinishListener {
    public final LoginActivity activity;

    public FinishListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LoginActivity.updateSendButton(activity);
    }
}
