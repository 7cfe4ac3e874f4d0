package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.client.main.module.blanknote.model.VideoInfo;
import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;

/**
 * Posted on the screen's task queue when a video is picked: the new VideoInfo takes the video's
 * uri and the video is uploaded; its address goes into that VideoInfo, or the box shows the failed
 * state. A later pick or a delete replaces the VideoInfo, and then this upload's result is dropped.
 */
public final class ResetClickListener implements Runnable {
    public final BrareZoAddComplaintActivity activity;
    public final Uri videoUri;

    public ResetClickListener(BrareZoAddComplaintActivity activity, Uri videoUri) {
        this.activity = activity;
        this.videoUri = videoUri;
    }

    @Override
    public void run() {
        final VideoInfo info = activity.videoInfo;
        if (info == null) {
            return;
        }
        info.videoUri = videoUri;
        if (videoUri == null) {
            activity.runOnUiThread(() -> activity.binding.brareZoAddComplaintUploadVideo.setUploadState(2));
            return;
        }
        String path = ImagePicker.getRealPath(activity, videoUri);
        activity.videoUploadHelper.upload(path, "YHB_SALESMAN_APPLY", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                activity.runOnUiThread(() -> {
                    if (activity.videoInfo != info) {
                        return;
                    }
                    info.videoUrl = result.url;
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
                    activity.binding.brareZoAddComplaintUploadVideo.setUploadState(2);
                });
            }
        });
    }
}
