package lib.app.core.component.blanknote.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * The store name field changed: the name is kept for the complaint, the delete button shows while there is text, and the next-step button is checked again.
 */
public final class StoreNameTextWatcher implements TextWatcher {
    public final BrareZoMakeComplaintActivity activity;

    public StoreNameTextWatcher(BrareZoMakeComplaintActivity activity) {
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
        activity.reqModel.storeName = s.toString();
        activity.findViewCached(R.id.blank_note_make_complaint_storename_delete).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }
}
