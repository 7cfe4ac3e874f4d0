package lib.framework.net;

import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * What ApiRequest reports back, on the main thread.
 */
public interface RequestCallback<T> {

    /**
     * Sees every parsed answer first. Returns true to go on to onSuccess or onFailure, false when
     * it has handled the answer itself.
     */
    boolean onResponse(ApiResponse<T> response);

    /**
     * The server answered with success: data is the parsed model, or list when the server sent an
     * array.
     */
    void onSuccess(String url, T data, List<T> list, String message, String code);

    /**
     * The server answered with an error code and message.
     */
    void onFailure(String url, String message, String code);

    /**
     * No answer could be had or read (network or parse error).
     */
    void onError(String message);
}
