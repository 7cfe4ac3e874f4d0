package app.sales.core.feature.message.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.sales.core.feature.message.model.ImMessageInfo;
import lib.framework.net.RequestCallback;

/**
 * Asks the server for the state of a pushed message (an ImMessageInfo) before the push is opened.
 */
public final class PersonaLoader {

    private PersonaLoader() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void load(int id, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        new ApiRequest().send(ImMessageInfo.class, ApiUrls.MESSAGE_INFO, params, callback);
    }
}
