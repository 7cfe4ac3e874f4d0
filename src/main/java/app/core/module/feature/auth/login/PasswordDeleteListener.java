/*
 * Empties the login screen's password field when its delete icon is tapped, looking the field up
 * through the activity's view cache on each tap.
 */
package app.core.module.feature.auth.login;

import android.view.View;
import android.widget.EditText;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The password field's delete icon: empties the field (its watcher then hides the icon).
 */
@Instrumented
public final class PasswordDeleteListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PasswordDeleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        ((EditText) activity.findViewCached(R.id.edt_auth_login_pw)).setText("");
        MethodInfo.onClickEventEnd();
    }
}
