/*
 * Hides the developer bar when its backdrop is tapped. The backdrop and both entries go to GONE,
 * the same three views IconClickListener makes visible, so the bar takes no space until the logo
 * taps show it again.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The developer bar's backdrop: a tap on it hides the bar again.
 */
@Instrumented
public final class DevClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public DevClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter call opens the instrumented click; the end call below must come after the view
        // changes to close it.
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        activity.findViewCached(R.id.click_view_auth_login_dev).setVisibility(View.GONE);
        activity.findViewCached(R.id.tv_auth_login_dev_left).setVisibility(View.GONE);
        activity.findViewCached(R.id.tv_auth_login_dev_right).setVisibility(View.GONE);
        MethodInfo.onClickEventEnd();
    }
}
