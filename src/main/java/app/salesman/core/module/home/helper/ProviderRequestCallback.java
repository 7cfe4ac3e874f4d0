package app.salesman.core.module.home.helper;

import java.util.List;

import app.sales.client.module.home.signin.LocationErrorDialogs;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Hands a request's answer to a LocationErrorDialogs.ResultListener: the list when the server sent
 * one, else the data; a failure's message (or the error) otherwise.
 */
public class ProviderRequestCallback<T> implements RequestCallback<T> {

    private final LocationErrorDialogs.ResultListener listener;

    public ProviderRequestCallback(LocationErrorDialogs.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResponse(ApiResponse<T> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, T data, List<T> list, String message, String code) {
        listener.onSuccess(list != null ? list : data);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        listener.onFailure(message);
    }

    @Override
    public void onError(String message) {
        listener.onFailure(message);
    }
}
