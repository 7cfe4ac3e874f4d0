package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.client.main.module.blanknote.model.VideoInfo;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * Posted on the screen's task queue after the video's first frame is saved: uploads the frame as
 * the video's cover; once it is up the box shows the cover (uploaded state), else the failed state.
 * No frame (coverUri null) shows the failed state at once.
 */
public final class VideoCoverTask extends VideoPartUploadTask {

    public VideoCoverTask(BrareZoAddComplaintActivity activity, Uri coverUri) {
        super(activity, coverUri);
    }

    @Override
    void keepUri(VideoInfo info) {
        info.coverUri = uri;
    }

    @Override
    String path() {
        return uri.getPath();
    }

    @Override
    void keepUrl(VideoInfo info, String url, UploadVideoLayout uploadVideo) {
        info.coverUrl = url;
        uploadVideo.setUploadVideoModel(info);
        uploadVideo.loadCover();
    }
}
