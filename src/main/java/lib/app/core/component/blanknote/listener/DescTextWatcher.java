/*
 * Keeps the complaint's note in step with the description field. After every edit, the whole
 * current text is copied into the request model and the next-step button is rechecked.
 */
package lib.app.core.component.blanknote.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * The description changed: it is kept for the complaint and the next-step button is checked again.
 */
public final class DescTextWatcher implements TextWatcher {
    public final BrareZoMakeComplaintActivity activity;

    public DescTextWatcher(BrareZoMakeComplaintActivity activity) {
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
        // The full text replaces the note each time, so deletions are kept as well.
        activity.reqModel.note = s.toString();
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }
}
