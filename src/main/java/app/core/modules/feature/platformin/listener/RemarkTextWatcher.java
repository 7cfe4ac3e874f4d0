/*
 * Keeps the apply screen's hasCustomerRequest flag in step with the customer-request field after
 * each edit, then has the screen re-evaluate its submit button.
 */
package app.core.modules.feature.platformin.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

/**
 * The customer's request was edited: whether one is written decides, with the rest, whether submit is enabled.
 */
public class RemarkTextWatcher implements TextWatcher {

    private final PlatformInApplyActivity activity;

    public RemarkTextWatcher(PlatformInApplyActivity activity) {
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
        // Trimming first means a request made only of spaces or line breaks leaves the flag false;
        // for example, " \n" becomes "".
        activity.hasCustomerRequest = !TextUtils.isEmpty(s.toString().trim());
        activity.updateSubmitState();
    }
}
