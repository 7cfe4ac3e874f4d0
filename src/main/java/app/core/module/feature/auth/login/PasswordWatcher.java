package app.core.module.feature.auth.login;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * Watches the password field of the login screen: refreshes its delete icon and the login button.
 */
public final class PasswordWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PasswordWatcher(LoginActivity activity) {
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
        activity.updatePasswordDeleteIcon();
        activity.updateLoginButton();
    }
}
