package lib.app.core.component.blanknote.listener;

import app.client.main.module.blanknote.model.VideoInfo;
import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * The upload of a part of the complaint form's picked video (the video itself, or its cover):
 * once up, the part goes into the form's video, unless another video was picked meanwhile; a
 * failure shows the message and the video box's failed state.
 */
abstract class VideoPartUploadCallback implements PhotoHelper.UploadCallback {
    public final BrareZoMakeComplaintActivity activity;
    public final VideoInfo videoInfo;

    VideoPartUploadCallback(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
        this.videoInfo = activity.videoInfo;
    }

    /** Puts the uploaded part (its uri and address) into videoInfo. */
    abstract void keep(String url);

    @Override
    public void onSuccess(String requestTag, UploadResult result) {
        activity.runOnUiThread(() -> {
            if (activity.videoInfo != videoInfo || videoInfo == null) {
                return;
            }
            keep(result.url);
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
