/*
 * Reads ApiUrls.domain at tap time and shows it as a toast, so the text is its value at that
 * moment. The MethodInfo calls wrap the click for the instrumentation agent.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The developer bar's left entry: shows the server address the app uses.
 */
@Instrumented
public final class DevLeftListener implements View.OnClickListener {
    public final LoginActivity activity;

    public DevLeftListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        ToastUtil.show(ApiUrls.domain);
        MethodInfo.onClickEventEnd();
    }
}
