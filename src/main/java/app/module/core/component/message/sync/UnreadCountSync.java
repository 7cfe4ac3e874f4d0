/*
 * Requests the unread total with no parameters and forwards the outcome to the caller's Callback.
 * A failure and an error both end in onFail with the message text, so callers cannot tell them
 * apart. callback is used without a null check and must not be null.
 */
package app.module.core.component.message.sync;

import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.module.core.component.message.model.UnreadCountInfo;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Fetches the signed-in user's unread count from the server (ApiUrls.UNREAD_COUNT).
 */
public class UnreadCountSync {

    /** Hears the count, on the main thread. */
    public interface Callback {
        void onSuccess(UnreadCountInfo unreadCountInfo);

        void onFail(String msg);
    }

    public static void fetchUnreadCount(final Callback callback) {
        new ApiRequest().send(UnreadCountInfo.class, ApiUrls.UNREAD_COUNT, new RequestParams(), new RequestCallback<UnreadCountInfo>() {
            @Override
            public boolean onResponse(ApiResponse<UnreadCountInfo> response) {
                // Returns true without inspecting the response; the caller hears only through
                // onSuccess, onFailure or onError.
                return true;
            }

            @Override
            public void onSuccess(String url, UnreadCountInfo data, List<UnreadCountInfo> list, String message, String code) {
                // data is passed on as received; the list argument is ignored.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                callback.onFail(message);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message);
            }
        });
    }
}
