package app.modules.main.component.business.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The note of the address change was edited: it goes into the submitted address and the submit
 * button is re-checked.
 */
public class NoteTextWatcher implements TextWatcher {

    private final MyBusinessEditAddressActivity activity;

    public NoteTextWatcher(MyBusinessEditAddressActivity activity) {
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
        activity.getProviderParams().remark = s.toString();
        MyBusinessEditAddressActivity.updateSubmitEnabled(activity);
    }
}
