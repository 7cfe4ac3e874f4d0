/*
 * Copies the remark field into signInModel.remark after every edit; beforeTextChanged and
 * onTextChanged do nothing.
 */
package app.core.salesman.module.sign.callback;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The visit's remark: kept in the sign-in as it is typed.
 */
public class RemarkTextWatcher implements TextWatcher {

    private final SignInActivity activity;

    public RemarkTextWatcher(SignInActivity activity) {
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
        // The text is trimmed, so a remark of only spaces is stored as an empty string and "  ok "
        // is stored as "ok".
        activity.signInModel.remark = s.toString().trim();
    }
}
