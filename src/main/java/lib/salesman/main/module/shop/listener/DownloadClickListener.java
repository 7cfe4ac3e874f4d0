/*
 * When tapped, saves a capture of the QR page to the device gallery and confirms with a toast.
 */
package lib.salesman.main.module.shop.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import app.util.AppUtils;
import cn.pelrino.salesman.component.shop.activity.SalesmanQrCodeActivity;

/**
 * The QR page's save button: the QR card, captured, goes to the gallery.
 */
@Instrumented
public class DownloadClickListener implements View.OnClickListener {

    private final SalesmanQrCodeActivity activity;

    public DownloadClickListener(SalesmanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls bracket the handler, so the end call runs whether or not a
        // bitmap came back.
        MethodInfo.onClickEventEnter(v, SalesmanQrCodeActivity.class);
        Bitmap bitmap = SalesmanQrCodeActivity.captureQrCode(activity);
        // A null capture skips both the save and the toast; otherwise the toast follows the save
        // call directly.
        if (bitmap != null) {
            AppUtils.saveBitmapToGallery(activity, bitmap);
            ToastUtil.show("已保存到相册");
        }
        MethodInfo.onClickEventEnd();
    }
}
