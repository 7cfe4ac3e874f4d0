package app.shared.core.feature.brarezo.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The add-complaint form's video box: picks a video from the gallery (request code 4, which the
 * screen's onActivityResult takes). While a video uploads, or once one is uploaded, a tap picks
 * nothing.
 */
@Instrumented
public final class UploadVideoClickListener implements View.OnClickListener {
    public final BrareZoAddComplaintActivity activity;

    public UploadVideoClickListener(BrareZoAddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, BrareZoAddComplaintActivity.class);
        int state = activity.binding.brareZoAddComplaintUploadVideo.getUploadState();
        if (state != 1 && state != 3) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            activity.startActivityForResult(intent, 4);
        }
        MethodInfo.onClickEventEnd();
    }
}
