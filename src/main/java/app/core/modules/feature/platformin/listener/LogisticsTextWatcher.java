package app.core.modules.feature.platformin.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

/**
 * The logistics number was edited: the submit button's state is worked out again (submit itself
 * checks the number).
 */
public class LogisticsTextWatcher implements TextWatcher {

    private final PlatformInApplyActivity activity;

    public LogisticsTextWatcher(PlatformInApplyActivity activity) {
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
        activity.updateSubmitState();
    }
}
