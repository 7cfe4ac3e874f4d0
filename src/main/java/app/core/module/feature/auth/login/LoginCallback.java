package app.core.module.feature.auth.login;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.home.task.ConfigRequestCallback;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.core.module.feature.net.model.LoginInfo;
import app.util.AppUtils;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import kotlin.jvm.internal.Ref;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The login screen's side of the login answer (the session has kept the login already, see
 * SessionLoginListener): the account is remembered for the next visit, its configuration is kept
 * (which home it has) and the home page opens.
 * When the server asks for an SMS code, the code area shows; any other refusal shows the
 * server's message.
 */
public final class LoginCallback implements RequestCallback<LoginInfo> {
    /** The server's code for a login that needs the SMS verification code. */
    public static final String CODE_NEED_VERIFY_CODE = "40006";

    public final LoginActivity activity;
    public final Ref.ObjectRef<String> accountRef;

    public LoginCallback(LoginActivity activity, Ref.ObjectRef<String> accountRef) {
        this.activity = activity;
        this.accountRef = accountRef;
    }

    @Override
    public boolean onResponse(ApiResponse<LoginInfo> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, LoginInfo data, List<LoginInfo> list, String message, String code) {
        Utils.putPref("flag_account", accountRef.element);
        new ApiRequest().send(null, ApiUrls.configUrl, new RequestParams(), new ConfigRequestCallback(() -> {
            AppUtils.openHomePage(activity);
            activity.finish();
        }));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        if (CODE_NEED_VERIFY_CODE.equals(code)) {
            activity.findViewCached(R.id.ll_verifycodeArea).setVisibility(View.VISIBLE);
            LoginActivity.updateSendButton(activity);
        }
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
