package app.core.module.feature.auth.login;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * Watches the account field of the login screen: keeps its text, and refreshes the delete icon,
 * the login button and the send-code button.
 */
public final class ConfirmClickListener implements TextWatcher {
    public final LoginActivity activity;

    public ConfirmClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.accountText = s.toString();
        activity.updateAccountDeleteIcon();
        activity.updateLoginButton();
        LoginActivity.updateSendButton(activity);
    }
}
