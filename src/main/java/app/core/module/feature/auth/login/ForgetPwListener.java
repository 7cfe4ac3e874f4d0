package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;

/**
 * "Forgot password": a salesman's password is reset by the administrator, which this says. One
 * shared instance, holding no screen.
 */
@Instrumented
public final class ForgetPwListener implements View.OnClickListener {
    public static final ForgetPwListener INSTANCE = new ForgetPwListener();

    private ForgetPwListener() {
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ForgetPwListener.class);
        ToastUtil.show("请联系管理员重置密码");
        MethodInfo.onClickEventEnd();
    }
}
