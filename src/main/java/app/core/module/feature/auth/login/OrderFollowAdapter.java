/*
 * Forwards a tap on the login button to the static LoginActivity.login with the screen this
 * listener was built for; the work sits between the click-tracking enter and end calls.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The login button: logs in with what the fields hold.
 */
@Instrumented
public final class OrderFollowAdapter implements View.OnClickListener {
    public final LoginActivity activity;

    public OrderFollowAdapter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        // This listener keeps no state beyond the activity reference, so reading the fields and
        // sending the request all happen inside login.
        LoginActivity.login(activity);
        MethodInfo.onClickEventEnd();
    }
}
