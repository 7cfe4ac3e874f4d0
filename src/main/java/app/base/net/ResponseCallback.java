package app.base.net;

import app.base.model.ApiResult;

/**
 * Hears the outcome of a plain request, on the main thread.
 */
public interface ResponseCallback {
    void onResponse(ApiResult result);
}
