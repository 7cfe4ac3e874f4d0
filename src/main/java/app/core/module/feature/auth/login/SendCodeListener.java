package app.core.module.feature.auth.login;

import java.util.List;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.auth.widget.VerificationCodeButton;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The answer of the send-code request: once the code is sent, the send button is disabled and
 * counts down (FinishListener hears the end); otherwise the server's message shows.
 */
public final class SendCodeListener implements RequestCallback<Object> {
    public final LoginActivity activity;

    public SendCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<Object> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
        ToastUtil.show("验证码已发送");
        VerificationCodeButton bt_sendMSG = (VerificationCodeButton) activity.findViewCached(R.id.bt_sendMSG);
        bt_sendMSG.setEnabled(false);
        bt_sendMSG.isCounting = true;
        bt_sendMSG.timer.start();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
