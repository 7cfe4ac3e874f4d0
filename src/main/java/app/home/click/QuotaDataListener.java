package app.home.click;

import java.util.List;

import app.common.util.ToastUtil;
import app.quota.model.QuotaData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The sign-in page's quota data request: the last answer is kept in latest (null until one
 * comes), for the page and its panels to read; a failure is told.
 */
public class QuotaDataListener implements RequestCallback<QuotaData> {

    /** The last answer; null until one comes. */
    public static QuotaData latest;

    private final SignInFragment fragment;

    public QuotaDataListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<QuotaData> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, QuotaData data, List<QuotaData> list, String message, String code) {
        latest = data;
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
