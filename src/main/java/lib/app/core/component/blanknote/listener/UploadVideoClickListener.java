/*
 * Handles a tap on the complaint form's video box. If the form's videoInfo has both an uploaded
 * address and a cover, the video is played; otherwise the system picker opens so a new one can be
 * chosen. The tap is bracketed by the MethodInfo enter and end calls.
 */
package lib.app.core.component.blanknote.listener;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The complaint form's video box: with a video uploaded, plays it; otherwise picks a video from
 * the phone (request code 4, answered in onActivityResult).
 */
@Instrumented
public final class UploadVideoClickListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public UploadVideoClickListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        // Both addresses are needed. A video whose cover has not arrived (videoUrl set, coverUrl
        // empty) sends the user to the picker again.
        if (activity.videoInfo != null && !TextUtils.isEmpty(activity.videoInfo.videoUrl) && !TextUtils.isEmpty(activity.videoInfo.coverUrl)) {
            // The local uri, which VideoUploadCallback keeps next to the address, is preferred
            // over the remote address.
            String video = activity.videoInfo.videoUri != null ? activity.videoInfo.videoUri.toString() : activity.videoInfo.videoUrl;
            DisplayVideoActivity.Companion.start(activity, video, activity.videoInfo.coverUrl);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            activity.startActivityForResult(intent, 4);
        }
        MethodInfo.onClickEventEnd();
    }
}
