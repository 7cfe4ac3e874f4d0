package app.main.module.feature.libs.camera.activity;

import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;

import app.main.core.component.libs.camera.widget.CaptureListener;
import cn.pelrino.salesman.component.libs.camera.activity.CameraBusinessActivity;

/**
 * The capture button of the capture page: a tap takes a photo, a long press records a video to
 * the page's video path.
 */
public class CaptureActionListener implements CaptureListener {

    public final CameraBusinessActivity activity;

    public CaptureActionListener(CameraBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void takePictures() {
        CameraBusinessActivity.takePicture(activity);
    }

    public void startRecording() {
        activity.isRecording = true;
        activity.cameraView.setMode(Mode.VIDEO);
        activity.cameraView.takeVideo(new File(activity.captureParams.videoSavePath));
    }
}
