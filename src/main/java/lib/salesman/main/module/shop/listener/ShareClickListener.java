/*
 * Sends a capture of the QR page as a picture to a WeChat chat through the SDK's shared API
 * object. If WeChat is not installed or the API object is null, it asks the user to install WeChat
 * instead.
 */
package lib.salesman.main.module.shop.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.shop.activity.SalesmanQrCodeActivity;
import core.app.main.module.media.share.WeChatShare;

/**
 * The QR page's WeChat button: the QR card, captured, is sent to a WeChat chat as a picture.
 */
@Instrumented
public class ShareClickListener implements View.OnClickListener {

    private final SalesmanQrCodeActivity activity;

    public ShareClickListener(SalesmanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SalesmanQrCodeActivity.class);
        IWXAPI api = WeChatShare.api;
        Bitmap bitmap = SalesmanQrCodeActivity.captureQrCode(activity);
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
        } else if (bitmap != null) {
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag gets the current time, so each tap's request carries its own
            // tag: img followed by the millisecond count.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession targets a chat, not the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
        MethodInfo.onClickEventEnd();
    }
}
