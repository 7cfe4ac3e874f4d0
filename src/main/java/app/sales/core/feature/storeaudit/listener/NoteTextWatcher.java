/*
 * Copies the close-store note into the activity after every edit and re-checks whether the form
 * can be submitted.
 */
package app.sales.core.feature.storeaudit.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * The note typed in the close-store form: kept (note), and the submit button follows.
 */
public class NoteTextWatcher implements TextWatcher {

    private final ApplyCloseStoreActivity activity;

    public NoteTextWatcher(ApplyCloseStoreActivity activity) {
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
        // A null Editable is stored as an empty string, so note is never null after the first
        // edit.
        activity.note = s == null ? "" : s.toString();
        // Runs on every change, including deletions, so clearing the note can disable submit
        // again.
        ApplyCloseStoreActivity.updateSubmitState(activity);
    }
}
