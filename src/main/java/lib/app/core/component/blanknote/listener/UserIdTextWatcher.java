package lib.app.core.component.blanknote.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * The customer field changed: the chosen customer is dropped (the search runs again when the field is left), the delete button shows while there is text, and the next-step button is checked again.
 */
public final class UserIdTextWatcher implements TextWatcher {
    public final BrareZoMakeComplaintActivity activity;

    public UserIdTextWatcher(BrareZoMakeComplaintActivity activity) {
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
        // A changed key no longer names the chosen customer.
        activity.userValidity = null;
        activity.findViewCached(R.id.blank_note_make_complaint_userid_delete).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }
}
