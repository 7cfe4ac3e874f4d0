package app.core.main.component.userdynamic.listener;

import android.content.Intent;
import android.view.View;

import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivity;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * "返回新版" on the old user-dynamic list: the new list comes back (page type 1, in from the left)
 * in its place.
 */
public final class SwitchVersionListener implements View.OnClickListener {
    public final UserDynamicActivity activity;

    public SwitchVersionListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserDynamicActivityV2.class);
        intent.putExtra("extra_page_type", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
