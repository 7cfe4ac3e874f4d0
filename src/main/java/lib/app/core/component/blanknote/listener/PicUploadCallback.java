package lib.app.core.component.blanknote.listener;

import android.net.Uri;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * The upload of the picked video's cover (a frame of it): once up, the form's video gets the cover
 * and the video box shows it, unless another video was picked meanwhile.
 */
public final class PicUploadCallback extends VideoPartUploadCallback {
    public final Uri coverUri;

    public PicUploadCallback(BrareZoMakeComplaintActivity activity, Uri coverUri) {
        super(activity);
        this.coverUri = coverUri;
    }

    @Override
    void keep(String url) {
        videoInfo.coverUri = coverUri;
        videoInfo.coverUrl = url;
        UploadVideoLayout layout = (UploadVideoLayout) activity.findViewCached(R.id.blank_note_make_complaint_upload_video);
        layout.setUploadVideoModel(videoInfo);
        layout.loadCover();
    }
}
