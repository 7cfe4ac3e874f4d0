package app.persona;

import java.util.List;

import app.chat.model.SystemMessage;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * Loads the system messages that a push named (by their ids), so that the home screen can keep
 * them as read.
 */
public class PersonaLoader {

    public static void load(List<?> ids, RequestCallback<SystemMessage> callback) {
        RequestParams params = new RequestParams();
        params.put("ids", ids);
        new ApiRequest().send(SystemMessage.class, ApiUrls.SYSTEM_MESSAGES, params, callback);
    }
}
