/*
 * Keeps the apply reason's counter text in step with the edit box by rewriting it after each
 * change.
 */
package app.client.main.component.shop.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * The apply reason's length shows beside it, out of the 200 characters it takes.
 */
public class ApplyReasonWatcher implements TextWatcher {

    private final BusinessValidityEditActivity activity;

    public ApplyReasonWatcher(BusinessValidityEditActivity activity) {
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
        // Runs once the edit is applied, so s is the whole new text; 37 chars show as 37/200, and
        // length counts UTF-16 units, so an emoji adds 2.
        BusinessValidityEditActivity.getBinding(activity).tvBusinessValidityNumber.setText(s.length() + "/200");
    }
}
