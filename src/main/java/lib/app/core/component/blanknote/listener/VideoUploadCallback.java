package lib.app.core.component.blanknote.listener;

import android.net.Uri;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;
import app.client.main.module.blanknote.model.VideoInfo;

/**
 * The picked video's upload: its address (and local uri) go into the form's video, unless another
 * video was picked meanwhile; a failure shows the message and the failed state.
 */
public final class VideoUploadCallback implements PhotoHelper.UploadCallback {
    public final BrareZoMakeComplaintActivity activity;
    public final Uri uri;
    public final VideoInfo videoInfo;

    public VideoUploadCallback(BrareZoMakeComplaintActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
        this.videoInfo = activity.videoInfo;
    }

    @Override
    public void onSuccess(String requestTag, UploadResult result) {
        activity.runOnUiThread(() -> {
            if (activity.videoInfo != videoInfo || videoInfo == null) {
                return;
            }
            videoInfo.videoUri = uri;
            videoInfo.videoUrl = result.url;
            BrareZoMakeComplaintActivity.refreshNextStep(activity);
        });
    }

    @Override
    public void onProgress(String requestTag, UploadResult result, double progress) {
    }

    @Override
    public void onFailure(String requestTag, UploadResult result, final String message) {
        activity.runOnUiThread(() -> {
            if (activity.videoInfo != videoInfo) {
                return;
            }
            ToastUtil.show(message);
            ((UploadVideoLayout) activity.findViewCached(R.id.blank_note_make_complaint_upload_video)).setUploadState(2);
        });
    }
}
