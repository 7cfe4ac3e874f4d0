/*
 * Drops the form's video when its delete button is tapped. The shared videoInfo is cleared, the
 * video box loses its model and returns to state 0, and the next-step button is checked again.
 */
package lib.app.core.component.blanknote.listener;

import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Drops the complaint form's video: the video box is empty again.
 */
@Instrumented
public final class VideoDeleteListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public VideoDeleteListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        // Clearing videoInfo first means an upload still running for the old video finds a
        // different videoInfo and skips its success.
        activity.videoInfo = null;
        UploadVideoLayout layout = (UploadVideoLayout) activity.findViewCached(R.id.blank_note_make_complaint_upload_video);
        layout.setUploadVideoModel(null);
        layout.setUploadState(0);
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
        MethodInfo.onClickEventEnd();
    }
}
