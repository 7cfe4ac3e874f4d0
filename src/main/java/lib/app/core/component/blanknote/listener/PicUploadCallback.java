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
 * The upload of the picked video's cover (a frame of it): once up, the form's video gets the cover
 * and the video box shows it, unless another video was picked meanwhile.
 */
public final class PicUploadCallback implements PhotoHelper.UploadCallback {
    public final BrareZoMakeComplaintActivity activity;
    public final Uri coverUri;
    public final VideoInfo videoInfo;

    public PicUploadCallback(BrareZoMakeComplaintActivity activity, Uri coverUri) {
        this.activity = activity;
        this.coverUri = coverUri;
        this.videoInfo = activity.videoInfo;
    }

    @Override
    public void onSuccess(String requestTag, UploadResult result) {
        activity.runOnUiThread(() -> {
            if (activity.videoInfo != videoInfo || videoInfo == null) {
                return;
            }
            videoInfo.coverUri = coverUri;
            videoInfo.coverUrl = result.url;
            UploadVideoLayout layout = (UploadVideoLayout) activity.findViewCached(R.id.blank_note_make_complaint_upload_video);
            layout.setUploadVideoModel(videoInfo);
            layout.loadCover();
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
