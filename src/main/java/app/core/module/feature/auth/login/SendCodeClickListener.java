package app.core.module.feature.auth.login;

import android.view.View;
import android.widget.EditText;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The send-code button: the account (trimmed) is checked first; when the server knows it, the
 * code is sent to it (VerifyAccountCallback).
 */
@Instrumented
public final class SendCodeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        String account = ((EditText) activity.findViewCached(R.id.edt_auth_login_account)).getText().toString().trim();
        LoginActivity.verifyAccount(activity, account);
        MethodInfo.onClickEventEnd();
    }
}
