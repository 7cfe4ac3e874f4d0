package lib.app.core.component.blanknote.listener;

import android.net.Uri;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * The picked video's upload: its address (and local uri) go into the form's video, unless another
 * video was picked meanwhile; a failure shows the message and the failed state.
 */
public final class VideoUploadCallback extends VideoPartUploadCallback {
    public final Uri uri;

    public VideoUploadCallback(BrareZoMakeComplaintActivity activity, Uri uri) {
        super(activity);
        this.uri = uri;
    }

    @Override
    void keep(String url) {
        videoInfo.videoUri = uri;
        videoInfo.videoUrl = url;
    }
}
