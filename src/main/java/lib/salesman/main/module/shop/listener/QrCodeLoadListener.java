/*
 * Fills the salesman QR page from the loaded link info: the salesman's and store's names as text,
 * and the QR picture loaded from the answer's link. Failures and errors only show the message as a
 * toast.
 */
package lib.salesman.main.module.shop.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.StoreLinkInfo;
import app.platform.image.ImageLoaderHolder;
import cn.pelrino.salesman.component.shop.activity.SalesmanQrCodeActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The salesman QR page's data: the salesman's and the store's names, and the QR code picture at
 * the answer's link.
 */
public class QrCodeLoadListener implements RequestCallback<StoreLinkInfo> {

    private final SalesmanQrCodeActivity activity;

    public QrCodeLoadListener(SalesmanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreLinkInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreLinkInfo data, List<StoreLinkInfo> list, String message, String code) {
        // Nothing is written for a null answer or a finishing screen.
        if (data == null || activity.isFinishing()) {
            return;
        }
        // Names are set as they came; a null name leaves the view empty.
        activity.binding.tvSalesmanQrCodeName.setText(data.salesName);
        activity.binding.tvSalesmanQrCodeStore.setText(data.storeName);
        // A null or empty link skips loading, so the QR view keeps whatever it showed before.
        if (data.link != null && !data.link.isEmpty()) {
            ImageLoaderHolder.getInstance().load(data.link, null, activity.binding.ivSalesmanQrCode, null);
        }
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
