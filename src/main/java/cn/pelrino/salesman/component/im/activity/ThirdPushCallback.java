/*
 * Handles the result of the message lookup that ThirdPushPopupActivity starts. A messageStatus of
 * 0 posts an ImEvent with code 17 and the id list, routes home and closes the popup. Statuses 1
 * and -1 only show a toast and leave it open.
 */
package cn.pelrino.salesman.component.im.activity;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.chat.event.ImEvent;
import app.sales.core.feature.message.model.ImMessageInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class ThirdPushCallback implements RequestCallback {
    /**
     * Ids carried in the ImEvent; the popup builds this list from the single id it loads.
     */
    public final ArrayList<Integer> idList;
    public final ThirdPushPopupActivity activity;

    public ThirdPushCallback(ArrayList<Integer> idList, ThirdPushPopupActivity activity) {
        this.idList = idList;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object data, List rawData, String msg,
                          String TAG) {
        ImMessageInfo result = (ImMessageInfo) data;
        // A null result, or any status other than 0, 1 or -1, does nothing.
        if (result != null) {
            switch (result.messageStatus) {
                case 0:
                    EventBusHelper.post(new ImEvent(17, idList));
                    activity.routeToHome();
                    activity.finish();
                    break;
                case 1:
                    ToastUtil.show("消息已删除", new Object[0]);
                    break;
                case -1:
                    ToastUtil.show("消息不存在", new Object[0]);
                    break;
            }
        }
    }

    @Override
    public void onFailure(String url, String message, String TAG) {
        ToastUtil.show(message, new Object[0]);
    }

    /**
     * Errors are ignored, so the popup stays open and nothing is shown.
     */
    @Override
    public void onError(String url) {
    }

    @Override
    public boolean onResponse(ApiResponse apiResponse) {
        return true;
    }
}
