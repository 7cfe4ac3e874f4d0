/*
 * Runs after each edit of the complaint description: the counter label gets the current length
 * over 100, and the screen's static next-step check runs again so the button follows the text.
 */
package app.shared.core.feature.brarezo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;

/**
 * The add-complaint description: shows how many of the 100 characters are used and updates next
 * step.
 */
public final class DescTextWatcher implements TextWatcher {
    public final BrareZoAddComplaintActivity activity;

    public DescTextWatcher(BrareZoAddComplaintActivity activity) {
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
        // The length is the Editable's char count, e.g. 42 typed characters show "42/100".
        activity.binding.tvBrareZoAddComplaintBytesNum.setText(s.length() + "/100");
        BrareZoAddComplaintActivity.updateNextStepButton(activity);
    }
}
