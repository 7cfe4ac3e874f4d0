package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.client.main.module.blanknote.model.VideoInfo;
import app.location.ui.ImagePicker;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * Posted on the screen's task queue when a video is picked: the new VideoInfo takes the video's
 * uri and the video is uploaded; its address goes into that VideoInfo, or the box shows the failed
 * state. A later pick or a delete replaces the VideoInfo, and then this upload's result is dropped.
 */
public final class ResetClickListener extends VideoPartUploadTask {

    public ResetClickListener(BrareZoAddComplaintActivity activity, Uri videoUri) {
        super(activity, videoUri);
    }

    @Override
    void keepUri(VideoInfo info) {
        info.videoUri = uri;
    }

    @Override
    String path() {
        return ImagePicker.getRealPath(activity, uri);
    }

    @Override
    void keepUrl(VideoInfo info, String url, UploadVideoLayout uploadVideo) {
        info.videoUrl = url;
    }
}
