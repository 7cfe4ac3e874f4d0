/*
 * Toasts the version from DeviceInfo.getAppVersion(), then a space, then release or debug
 * depending on BuildEnv.isRelease(). A debug build's text therefore ends in "debug". The enter and
 * end calls of MethodInfo surround the click for the instrumentation agent.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import app.kit.sales.env.DeviceInfo;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import framework.env.BuildEnv;

/**
 * The developer bar's right entry: shows the app's version and the kind of build.
 */
@Instrumented
public final class DevRightListener implements View.OnClickListener {
    public final LoginActivity activity;

    public DevRightListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        ToastUtil.show(DeviceInfo.getAppVersion() + (BuildEnv.isRelease() ? " release" : " debug"));
        MethodInfo.onClickEventEnd();
    }
}
