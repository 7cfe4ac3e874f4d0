package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.client.main.module.blanknote.model.VideoInfo;
import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * Posted on the screen's task queue after the video's first frame is saved: uploads the frame as
 * the video's cover; once it is up the box shows the cover (uploaded state), else the failed state.
 * No frame (coverUri null) shows the failed state at once.
 */
public final class VideoCoverTask implements Runnable {
    public final BrareZoAddComplaintActivity activity;
    public final Uri coverUri;

    public VideoCoverTask(BrareZoAddComplaintActivity activity, Uri coverUri) {
        this.activity = activity;
        this.coverUri = coverUri;
    }

    @Override
    public void run() {
        final VideoInfo info = activity.videoInfo;
        if (info == null) {
            return;
        }
        info.coverUri = coverUri;
        final UploadVideoLayout uploadVideo = activity.binding.brareZoAddComplaintUploadVideo;
        if (coverUri == null) {
            activity.runOnUiThread(() -> uploadVideo.setUploadState(2));
            return;
        }
        activity.videoUploadHelper.upload(coverUri.getPath(), "YHB_SALESMAN_APPLY", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                activity.runOnUiThread(() -> {
                    if (activity.videoInfo != info) {
                        return;
                    }
                    info.coverUrl = result.url;
                    uploadVideo.setUploadVideoModel(info);
                    uploadVideo.loadCover();
                    BrareZoAddComplaintActivity.updateNextStepButton(activity);
                });
            }

            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, final String message) {
                activity.runOnUiThread(() -> {
                    if (activity.videoInfo != info) {
                        return;
                    }
                    ToastUtil.show(message);
                    uploadVideo.setUploadState(2);
                });
            }
        });
    }
}
