package app.main.module.feature.libs.camera.activity;

import android.view.View;

import app.event.EventBusHelper;
import app.main.module.feature.libs.camera.event.CameraBusinessEvent;
import app.main.module.feature.libs.camera.model.CameraCaptureResult;
import cn.pelrino.salesman.component.libs.camera.activity.CameraBusinessActivity;

/**
 * Confirm on the capture page: a photo is posted at once; a video is posted from a background
 * thread, which first saves its first frame.
 */
public class ConfirmViewClickListener implements View.OnClickListener {

    public final CameraBusinessActivity activity;

    public ConfirmViewClickListener(CameraBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoView.getVisibility() == View.VISIBLE) {
            CameraCaptureResult result = new CameraCaptureResult();
            result.mediaPath = activity.captureParams.imageSavePath;
            EventBusHelper.post(new CameraBusinessEvent(34818, result, activity.captureParams.sourcePage));
            activity.finish();
        } else {
            activity.stopPlayback();
            new CameraBusinessActivity.BackgroundThread(new CameraBusinessActivity.WeakActivityRunnable(activity)).start();
        }
    }
}
