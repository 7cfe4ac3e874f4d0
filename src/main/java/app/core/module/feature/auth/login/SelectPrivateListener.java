package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The privacy-agreement check box: each tap flips the agreement that login() requires; the icon
 * shows it as its selected state.
 */
@Instrumented
public final class SelectPrivateListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SelectPrivateListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        activity.privacyAgreed = !activity.privacyAgreed;
        view.setSelected(activity.privacyAgreed);
        MethodInfo.onClickEventEnd();
    }
}
