/*
 * Checks and sends the complaint form when the next-step button is tapped. A tap does nothing
 * while activity.submitting is set. It stops with a toast unless both a capital type and a process
 * type have a non-negative value. Otherwise it rereads the store name and description fields,
 * gathers the uploaded picture urls and the video's urls into the request model, copies everything
 * into request params and posts them. submitting and the loading view are set before the request
 * is sent and cleared when an answer or error comes back.
 */
package lib.app.core.component.blanknote.listener;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.client.main.component.blanknote.event.ComplaintRefreshEvent;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.event.EventBusHelper;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.app.core.component.blanknote.model.OrderFollowAdapter;
import lib.app.core.component.blanknote.model.PicItem;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Sends the new complaint: capital provider and process (both must be chosen), customer, store,
 * happen time, description, uploaded pictures and video. Once it is taken the pending tab of the
 * complaint list reloads and the form closes. A second tap while sending does nothing.
 */
@Instrumented
public final class NextStepClickListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public NextStepClickListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        OrderFollowAdapter req = activity.reqModel;
        // Every early return still calls onClickEventEnd, so each onClickEventEnter is matched by
        // an end call.
        if (activity.submitting) {
            MethodInfo.onClickEventEnd();
            return;
        }
        // A negative value means that choice was not made yet; the option pickers overwrite it
        // with the picked item's value.
        if (req.capitalType < 0) {
            ToastUtil.show("请选择问题资金方");
            MethodInfo.onClickEventEnd();
            return;
        }
        if (req.processType < 0) {
            ToastUtil.show("请选择问题流程");
            MethodInfo.onClickEventEnd();
            return;
        }
        // Both text fields are read again here, so the values sent are the ones currently on
        // screen.
        req.storeName = ((EditText) activity.findViewCached(R.id.blank_note_make_complaint_storename_input_et)).getText().toString();
        req.note = ((EditText) activity.findViewCached(R.id.blank_note_make_complaint_desc_input_et)).getText().toString();
        // Only cells with an uploaded picture count, and the empty add cell has hasUploadPic
        // false. For example, two uploads plus the add cell give two urls.
        List<String> imgUrls = new ArrayList<>();
        for (PicItem item : activity.picList) {
            if (item.hasUploadPic) {
                imgUrls.add(item.url);
            }
        }
        req.imgUrls = imgUrls;
        // Without a picked video, both video fields are sent as null.
        req.videoUrl = activity.videoInfo != null ? activity.videoInfo.videoUrl : null;
        req.videoThumbnailUrl = activity.videoInfo != null ? activity.videoInfo.coverUrl : null;
        RequestParams params = new RequestParams();
        params.put("capitalType", req.capitalType);
        params.put("processType", req.processType);
        params.put("capitalTypeName", req.capitalTypeName);
        params.put("processTypeName", req.processTypeName);
        params.put("ysbUserId", req.ysbUserId);
        params.put("account", req.account);
        // A store found by the id lookup takes precedence. Otherwise the storeId last written into
        // the request model is sent.
        params.put("storeId", activity.storeValidity != null ? activity.storeValidity.value : req.storeId);
        params.put("storeName", req.storeName);
        params.put("happenTime", req.happenTime);
        params.put("note", req.note);
        params.put("imgUrls", req.imgUrls);
        params.put("videoUrl", req.videoUrl);
        params.put("videoThumbnailUrl", req.videoThumbnailUrl);
        // The flag is set before the request goes out, so a tap while it is running hits the guard
        // above.
        activity.submitting = true;
        activity.showLoading();
        new ApiRequest().send(Object.class, ApiUrls.COMPLAINT_SUBMIT, params, new RequestCallback<Object>() {
            @Override
            public boolean onResponse(ApiResponse<Object> response) {
                activity.submitting = false;
                activity.hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
                ToastUtil.show("提交成功");
                ComplaintRefreshEvent event = new ComplaintRefreshEvent();
                // Index 0 names the first tab of the list that receives this event.
                event.tabIndex = 0;
                EventBusHelper.post(event);
                activity.finish();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                // onError clears the flag and the loading view itself, so after a transport error
                // the button works again.
                activity.submitting = false;
                activity.hideLoading();
                ToastUtil.show(message);
            }
        });
        MethodInfo.onClickEventEnd();
    }
}
