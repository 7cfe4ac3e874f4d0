/*
 * Fills UserDynamicDetailActivity from a fetched UserDynamicDetail. onSuccess writes the store
 * fields into the activity's header and bottom bar, then refills adapter.A with the behaviour
 * groups and redraws the list. Failures and errors only show their message as a toast and leave
 * the screen as it was.
 */
package app.core.main.component.userdynamic.listener;

import android.text.TextUtils;
import android.view.View;

import app.common.util.ToastUtil;
import app.core.main.component.userdynamic.model.UserDynamicDetail;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * A batch's detail came: the header shows the store and its address, the behaviour groups fill the
 * list, and the bottom bar (the store user and the call button) shows when there is a phone.
 */
public class DetailRequestCallback implements RequestCallback<UserDynamicDetail> {

    private final UserDynamicDetailActivity activity;

    public DetailRequestCallback(UserDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<UserDynamicDetail> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, UserDynamicDetail data, List<UserDynamicDetail> list, String message, String code) {
        // A null payload leaves everything as it was, the list included.
        if (data == null) {
            return;
        }
        // Without storeInfo, the header, the bottom bar and activity.storeInfo keep their earlier
        // values and only the list is replaced. TextUtils.isEmpty hides the bar for both a null
        // phone and an empty one.
        if (data.storeInfo != null) {
            activity.storeInfo = data.storeInfo;
            activity.titleView.setText(data.storeInfo.storeName);
            activity.subtitleView.setText(data.storeInfo.storeAddress);
            activity.leftTextView.setText(data.storeInfo.storeUserName);
            activity.rightTextView.setText(data.storeInfo.storeUserPhone);
            activity.bottomLayout.setVisibility(TextUtils.isEmpty(data.storeInfo.storeUserPhone) ? View.GONE : View.VISIBLE);
        }
        // Cleared even when dynTypeList is null, so a detail without groups shows an empty list
        // rather than the previous batch's groups.
        activity.adapter.A.clear();
        if (data.dynTypeList != null) {
            activity.adapter.A.addAll(data.dynTypeList);
        }
        activity.adapter.notifyDataSetChanged();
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
