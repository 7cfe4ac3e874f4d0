package app.sales.client.component.shop.activity;

import android.content.Intent;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

import java.util.HashMap;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The control BD_APP_DEVELOP_NEW_STORE_CONTROL of my stores: when it is open ("open" true), the
 * title bar's right text 开发新店 opens the list of new stores to develop.
 */
public class NewStoreControlListener implements RequestCallback<HashMap> {

    private final MyStoreActivity activity;

    public NewStoreControlListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    /** Whether a control answer says the control is open. */
    public static boolean isOpen(HashMap data) {
        return data != null && "true".equals(String.valueOf(data.get("open")));
    }

    @Override
    public boolean onResponse(ApiResponse<HashMap> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, HashMap data, List<HashMap> list, String message, String code) {
        if (activity.isFinishing() || !isOpen(data)) {
            return;
        }
        activity.navigationBar.setRightText("开发新店");
        activity.navigationBar.setRightListener(v -> activity.startActivity(new Intent().setClassName(activity,
                "cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity")));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
