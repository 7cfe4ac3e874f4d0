/*
 * Each tap on the user header sends its own account-detail request through
 * SelfCenterApi.fetchAccountDetail, and AccountInfoCallback handles the answer.
 */
package app.self.callback;

import android.view.View;

import app.self.api.SelfCenterApi;
import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;

/**
 * A tap on the user's header shows the account's details.
 */
public class UserHeaderClickListener implements View.OnClickListener {

    private final SelfCenterActivity activity;

    public UserHeaderClickListener(SelfCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelfCenterApi.fetchAccountDetail(new AccountInfoCallback(activity));
    }
}
