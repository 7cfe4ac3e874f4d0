/*
 * Handles the outcome of a network request on behalf of an ImMessageHost. On success the returned
 * object is cast to ChatMessage and its JSON form is passed to ShareCardUtil.handleJson. On
 * failure, on error and on a raw response the loading indicator of the host's activity is hidden,
 * and a failure also shows the returned content as a toast.
 */
package app.userdynamic.adapter;

import android.os.Build;

import app.ui.base.BaseActivity;

import app.common.util.ToastUtil;

import lib.framework.net.RequestCallback;

import lib.framework.net.response.ApiResponse;

import app.image.ShareCardUtil;

import app.userdynamic.model.ChatMessage;

import java.util.List;

public class ImMessageCallback implements RequestCallback {

    public final ImMessageHost host;
    public ImMessageCallback(ImMessageHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String api, Object object, List list, String content, String path) {
        final ChatMessage message = (ChatMessage) object;
        // Below Android 8.0 (API 26) a successful result is dropped without any action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShareCardUtil.handleJson(message.toJsonString());
        }
    }

    @Override
    public void onFailure(String code, String content, String message) {
        ToastUtil.show(content);
        // host.x is cast to BaseActivity, so the cast throws ClassCastException if it is anything
        // else.
        final BaseActivity activity = (BaseActivity) host.x;
        activity.hideLoading();
    }

    @Override
    public void onError(String taskId) {
        final BaseActivity activity = (BaseActivity) host.x;
        activity.hideLoading();
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        final BaseActivity activity = (BaseActivity) host.x;
        activity.hideLoading();
        return true;
    }
}
