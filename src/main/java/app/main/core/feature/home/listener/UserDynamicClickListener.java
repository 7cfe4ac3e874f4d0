package app.main.core.feature.home.listener;

import android.view.View;

import app.util.AppUtils;
import app.util2.Utils;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The user dynamics area opens the dynamics list. What was new until now has been seen: the new
 * mark goes, and the next check (onResume) looks for dynamics from now on ("user_dyn_save_time",
 * in seconds).
 */
public final class UserDynamicClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public UserDynamicClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Utils.putPref("user_dyn_save_time", System.currentTimeMillis() / 1000);
        fragment.binding.ivDynNew.setVisibility(View.GONE);
        AppUtils.openUserDynamicList(view.getContext());
    }
}
