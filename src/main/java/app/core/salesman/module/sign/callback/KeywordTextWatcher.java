/*
 * Re-checks the submit button after every edit of the accompany keyword field; only
 * afterTextChanged does work, and the other two TextWatcher hooks are empty.
 */
package app.core.salesman.module.sign.callback;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The business accompany keyword: submit waits for it (checkSubmitBtnState2 at each change).
 */
public class KeywordTextWatcher implements TextWatcher {

    private final SignInActivity activity;

    public KeywordTextWatcher(SignInActivity activity) {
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
        // Runs after each edit, including one that clears the field, so the button state follows
        // the current text.
        activity.checkSubmitBtnState2();
    }
}
