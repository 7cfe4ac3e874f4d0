package lib.app.core.component.blanknote.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * When the customer field loses focus with a key typed and no customer chosen, the customers are
 * searched: by user id (searchType 1) for digits only, else by account (searchType 2).
 */
public final class UserIdFocusListener implements View.OnFocusChangeListener {
    public final BrareZoMakeComplaintActivity activity;

    public UserIdFocusListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus || activity.userValidity != null) {
            return;
        }
        String key = ((EditText) v).getText().toString().trim();
        int searchType = TextUtils.isDigitsOnly(key) ? 1 : 2;
        String account = activity.userInfoItem != null && activity.userInfoItem.account != null ? activity.userInfoItem.account : "";
        BrareZoMakeComplaintActivity.searchCustomer(activity, searchType, key, account);
    }
}
