/*
 * Request callback for loading the core certificates. Every outcome hides the loading view first.
 * Success stores the answer on the screen and replaces the adapter's rows. Failure and error only
 * toast the message and leave the list as it was.
 */
package app.kit.main.feature.shop.listener;

import app.common.util.ToastUtil;
import app.model.store.CoreCertResp;

import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's core certificates came: the list shows them (none when the answer holds none); a
 * failure shows its message.
 */
public class OnLoadCertCallback implements RequestCallback<CoreCertResp> {

    private final CertCoreActivity activity;

    public OnLoadCertCallback(CertCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CoreCertResp> response) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, CoreCertResp data, List<CoreCertResp> list, String message, String code) {
        activity.hideLoadingView();
        // The answer is stored even when it is null, so an empty answer also resets the screen's
        // data helper.
        activity.dataHelper = data;
        // Old rows are cleared before new ones are added, so a reload does not append duplicates.
        // When the answer has no list, the adapter is still notified so the emptied list is
        // redrawn.
        activity.certAdapter.A.clear();
        if (data != null && data.coreCertList != null) {
            activity.certAdapter.a(data.coreCertList);
        } else {
            activity.certAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.hideLoadingView();
        ToastUtil.show(message);
    }
}
