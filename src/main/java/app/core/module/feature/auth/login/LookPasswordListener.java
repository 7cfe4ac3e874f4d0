package app.core.module.feature.auth.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The eye icon: shows the password as plain text, or hides it again; the caret stays at the end.
 * The icon is selected while the password shows.
 */
@Instrumented
public final class LookPasswordListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LookPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        EditText edt_auth_login_pw = (EditText) activity.findViewCached(R.id.edt_auth_login_pw);
        boolean hidden = edt_auth_login_pw.getTransformationMethod() instanceof PasswordTransformationMethod;
        edt_auth_login_pw.setTransformationMethod(hidden
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edt_auth_login_pw.setSelection(edt_auth_login_pw.getText().length());
        view.setSelected(hidden);
        MethodInfo.onClickEventEnd();
    }
}
