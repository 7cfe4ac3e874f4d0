/*
 * Turns the network layer's callback into a single-result ServerDateCallback. Success, failure and
 * error each hand onServerDate one value: a Date, or null.
 */
package core.app.main.module.im.support;

import java.util.Date;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Reads the server time answer (milliseconds since the epoch) for a ServerDateCallback; a failed or
 * empty answer gives null.
 */
public class ServerDateResponseHandler implements RequestCallback<Long> {
    public final ServerDateCallback callback;

    public ServerDateResponseHandler(ServerDateCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<Long> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Long data, List<Long> list, String message, String code) {
        // The body is read as epoch milliseconds, so 0 gives the epoch itself. A null body gives
        // null instead of throwing when it is unboxed.
        callback.onServerDate(data == null ? null : new Date(data));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        callback.onServerDate(null);
    }

    @Override
    public void onError(String message) {
        callback.onServerDate(null);
    }
}
