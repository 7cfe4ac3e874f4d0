package app.main.lib.biz.home.callback;

import java.util.List;

import app.chat.model.SystemMessage;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The system messages that a push opened: each is kept as read.
 */
public final class PersonaCallback implements RequestCallback<SystemMessage> {
    public final HomeActivity activity;

    public PersonaCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SystemMessage> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SystemMessage data, List<SystemMessage> list, String message, String code) {
        if (list != null) {
            for (SystemMessage systemMessage : list) {
                HomeActivity.saveSystemMessage(activity, systemMessage);
            }
        } else if (data != null) {
            HomeActivity.saveSystemMessage(activity, data);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
