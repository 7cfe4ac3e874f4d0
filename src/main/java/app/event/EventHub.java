package app.event;

import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The screens' sync with the server as they come to the front: it asks the server's date and tells
 * the registered listener once the answer came (a failed sync tells nobody).
 */
public class EventHub {

    public static void register(EventListener listener) {
        new ApiRequest().send(Long.class, ApiUrls.serverDate, new RequestParams(), new RequestCallback<Long>() {
            @Override
            public boolean onResponse(ApiResponse<Long> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, Long data, List<Long> list, String message, String code) {
                if (listener != null) {
                    listener.onEvent(new EventData(data));
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
