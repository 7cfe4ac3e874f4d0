/*
 * Sends the start screens' requests, each through a new ApiRequest. requestOpenScreenVision asks
 * OPEN_SCREEN_VISION_URL with empty parameters for an OpenScreenVisionModel and hands the outcome
 * to the given callback.
 */
package app.platform.client.module.start;

import java.util.Map;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.platform.client.module.start.model.OpenScreenVisionModel;
import lib.framework.net.RequestCallback;

/**
 * The start screens' requests, sent through ApiRequest.
 */
public class RequestManager {

    public <T> void request(Class<T> cls, String url, Map<String, Object> params, RequestCallback<T> callback) {
        new ApiRequest().send(cls, url, params, callback);
    }

    public static void requestOpenScreenVision(RequestCallback<OpenScreenVisionModel> callback) {
        // A RequestParams is passed where a Map is expected, so RequestParams has to be a Map of
        // String to Object.
        new RequestManager().request(OpenScreenVisionModel.class, ApiUrls.OPEN_SCREEN_VISION_URL, new RequestParams(), callback);
    }
}
