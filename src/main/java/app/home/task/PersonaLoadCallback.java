/*
 * Marks system messages as read through HomeActivityV2.markMessageRead when the answer arrives;
 * failures and errors do nothing.
 */
package app.home.task;

import java.util.List;

import app.chat.model.SystemMessage;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The system messages that a push opened: each is kept as read.
 */
public final class PersonaLoadCallback implements RequestCallback<SystemMessage> {
    public final HomeActivityV2 activity;

    public PersonaLoadCallback(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SystemMessage> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SystemMessage data, List<SystemMessage> list, String message, String code) {
        // A list, even an empty one, takes priority; the single data item is marked only when the
        // list is null.
        if (list != null) {
            for (SystemMessage systemMessage : list) {
                HomeActivityV2.markMessageRead(activity, systemMessage);
            }
        } else if (data != null) {
            HomeActivityV2.markMessageRead(activity, data);
        }
    }

    /**
     * A failed request leaves the messages as they were.
     */
    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
