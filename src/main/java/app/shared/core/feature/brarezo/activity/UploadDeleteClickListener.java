package app.shared.core.feature.brarezo.activity;

import android.view.View;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * The video box's delete (after the box's own confirmation): drops the video and shows the empty
 * box again.
 */
public final class UploadDeleteClickListener implements View.OnClickListener {
    public final BrareZoAddComplaintActivity activity;

    public UploadDeleteClickListener(BrareZoAddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.videoInfo = null;
        UploadVideoLayout uploadVideo = activity.binding.brareZoAddComplaintUploadVideo;
        uploadVideo.setUploadVideoModel(null);
        uploadVideo.setUploadState(0);
        BrareZoAddComplaintActivity.updateNextStepButton(activity);
    }
}
