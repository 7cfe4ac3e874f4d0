/*
 * Builds a complaint addition from the add-complaint screen's state when next step is tapped, then
 * sends it. The activity supplies complaintId, the description text, picItems and videoInfo. The
 * callbacks drive what follows. The loading view shows before the send and is ended in onResponse
 * and in onError, while onFailure only shows the message. Success posts a refresh event and closes
 * the screen with RESULT_OK.
 */
package app.shared.core.feature.brarezo.activity;

import android.app.Activity;
import android.view.View;

import app.client.main.component.blanknote.event.RefreshDetailEvent;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.event.EventBusHelper;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import lib.app.core.component.blanknote.model.PicItem;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Next step of the add-complaint form: sends the addition (the complaint's id, the description,
 * the uploaded pictures and video) to the server (ApiUrls.COMPLAINT_ADD); once it is taken the
 * complaint's detail loads again and the screen closes.
 */
@Instrumented
public final class NextStepClickListener implements View.OnClickListener {
    public final BrareZoAddComplaintActivity activity;

    public NextStepClickListener(BrareZoAddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This enter call pairs with onClickEventEnd at the end of this method, so the
        // instrumentation agent brackets the whole click, including the send.
        MethodInfo.onClickEventEnter(view, BrareZoAddComplaintActivity.class);
        RequestParams params = new RequestParams();
        params.put("qaId", activity.complaintId);
        params.put("note", activity.binding.brareZoAddComplaintDescInputEt.getText().toString());
        List<String> imgUrls = new ArrayList<>();
        // Only cells with an uploaded picture count, so the empty add cell (hasUploadPic false) is
        // skipped. For example, two pictures plus an empty cell send two urls, and no pictures
        // send an empty list.
        for (PicItem item : activity.picItems) {
            if (item.hasUploadPic) {
                imgUrls.add(item.url);
            }
        }
        params.put("imgUrls", imgUrls);
        // Without a VideoInfo neither video key is put. With one, its current videoUrl and
        // coverUrl are sent as they stand.
        if (activity.videoInfo != null) {
            params.put("videoUrl", activity.videoInfo.videoUrl);
            params.put("videoThumbnailUrl", activity.videoInfo.coverUrl);
        }
        activity.showLoading();
        new ApiRequest().send(Object.class, ApiUrls.COMPLAINT_ADD, params, new RequestCallback<Object>() {
            @Override
            public boolean onResponse(ApiResponse<Object> response) {
                // The loading view ends here once a response arrives. Returning true lets the
                // framework go on to the other callbacks.
                activity.showLoadSuccess();
                return true;
            }

            @Override
            public void onSuccess(String url, Object data, List<Object> list, String message, String code) {
                ToastUtil.show("提交成功");
                // the complaint's detail, open below this form, shows the addition
                EventBusHelper.post(new RefreshDetailEvent());
                // RESULT_OK tells the opening screen that the addition was made. The screen
                // finishes only after the refresh event is posted.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                activity.showLoadSuccess();
                ToastUtil.show(message);
            }
        });
        MethodInfo.onClickEventEnd();
    }
}
