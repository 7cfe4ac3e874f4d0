package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.client.main.module.blanknote.model.VideoInfo;
import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * Posted on the add-complaint screen's task queue to upload a part of the picked video (the video
 * itself, or its cover): the screen's VideoInfo takes the part's uri and, once it is up, its
 * address; a missing part or a failed upload shows the video box's failed state. A later pick or a
 * delete replaces the VideoInfo, and then this upload's result is dropped.
 */
abstract class VideoPartUploadTask implements Runnable {
    public final BrareZoAddComplaintActivity activity;
    public final Uri uri;

    VideoPartUploadTask(BrareZoAddComplaintActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    /** Puts the part's uri into info. */
    abstract void keepUri(VideoInfo info);

    /** The path of the file to upload. */
    abstract String path();

    /** Puts the uploaded part's address into info (and shows it in the box where it shows). */
    abstract void keepUrl(VideoInfo info, String url, UploadVideoLayout uploadVideo);

    @Override
    public void run() {
        final VideoInfo info = activity.videoInfo;
        if (info == null) {
            return;
        }
        keepUri(info);
        final UploadVideoLayout uploadVideo = activity.binding.brareZoAddComplaintUploadVideo;
        if (uri == null) {
            activity.runOnUiThread(() -> uploadVideo.setUploadState(2));
            return;
        }
        activity.videoUploadHelper.upload(path(), "YHB_SALESMAN_APPLY", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                activity.runOnUiThread(() -> {
                    if (activity.videoInfo != info) {
                        return;
                    }
                    keepUrl(info, result.url, uploadVideo);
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
