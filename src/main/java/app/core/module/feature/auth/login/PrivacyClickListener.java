/*
 * Starts the privacy-policy request when the link is tapped, by passing the activity to the static
 * LoginActivity.requestPrivacyPolicy.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The privacy-policy link: asks the server for the policy page, which then opens.
 */
@Instrumented
public final class PrivacyClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PrivacyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        // The tap itself opens nothing; a page can only open once the request's answer comes back.
        LoginActivity.requestPrivacyPolicy(activity);
        MethodInfo.onClickEventEnd();
    }
}
