package lib.app.core.component.blanknote.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * The store id field changed: the chosen store is dropped and the store of the new id is looked up; the delete button shows while there is text, and the next-step button is checked again.
 */
public final class StoreIdTextWatcher implements TextWatcher {
    public final BrareZoMakeComplaintActivity activity;

    public StoreIdTextWatcher(BrareZoMakeComplaintActivity activity) {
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
        // A changed id no longer names the chosen store; the store of the new id is looked up.
        activity.storeValidity = null;
        activity.findViewCached(R.id.blank_note_make_complaint_storeid_delete).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        BrareZoMakeComplaintActivity.searchStoreInfo(activity, s.toString().trim());
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }
}
