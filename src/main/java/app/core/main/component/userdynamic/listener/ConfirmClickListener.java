package app.core.main.component.userdynamic.listener;

import android.content.Intent;
import android.view.View;

import app.util2.Utils;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivity;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * "切换旧版" on the new user-dynamic list: the old list opens in its place, and remembers that the
 * user came from the new one, so it offers the way back (FLAG_USER_DYNAMIC_NEW_VERSION).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final UserDynamicActivityV2 activity;

    public ConfirmClickListener(UserDynamicActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.putPref("FLAG_USER_DYNAMIC_NEW_VERSION", true);
        activity.startActivity(new Intent(activity, UserDynamicActivity.class));
        activity.finish();
    }
}
