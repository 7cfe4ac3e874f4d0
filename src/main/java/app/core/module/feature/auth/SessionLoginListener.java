package app.core.module.feature.auth;

import java.util.List;

import app.core.module.feature.net.model.LoginInfo;
import app.session.UserSession;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Hears the login request for the session: whatever the answer, the request is no longer on its
 * way; a successful login is kept (token and user). The answer then goes on to the session's
 * loginCallback (the screen's), as it stands when the answer comes.
 */
public final class SessionLoginListener implements RequestCallback<LoginInfo> {
    public final UserSession session;

    public SessionLoginListener(UserSession session) {
        this.session = session;
    }

    @Override
    public boolean onResponse(ApiResponse<LoginInfo> response) {
        session.requesting.set(false);
        RequestCallback<LoginInfo> callback = session.loginCallback;
        return callback == null || callback.onResponse(response);
    }

    @Override
    public void onSuccess(String url, LoginInfo data, List<LoginInfo> list, String message, String code) {
        if (data != null) {
            session.saveLogin(data.token, data);
        }
        RequestCallback<LoginInfo> callback = session.loginCallback;
        if (callback != null) {
            callback.onSuccess(url, data, list, message, code);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        RequestCallback<LoginInfo> callback = session.loginCallback;
        if (callback != null) {
            callback.onFailure(url, message, code);
        }
    }

    @Override
    public void onError(String message) {
        session.requesting.set(false);
        RequestCallback<LoginInfo> callback = session.loginCallback;
        if (callback != null) {
            callback.onError(message);
        }
    }
}
