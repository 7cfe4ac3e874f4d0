/*
 * Keeps the reopen application's note in step with its text field and recomputes the submit button
 * on each edit.
 */
package app.salesman.core.component.storeaudit.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * The note typed in the reopen application: kept (note), and the submit button follows.
 */
public class NoteTextWatcher implements TextWatcher {

    private final ApplyReOpenStoreActivity activity;

    public NoteTextWatcher(ApplyReOpenStoreActivity activity) {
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
        // Only the after-change hook does any work; a null Editable is stored as an empty note, so
        // note is never set to null here.
        activity.note = s == null ? "" : s.toString();
        ApplyReOpenStoreActivity.refreshSubmitButton(activity);
    }
}
