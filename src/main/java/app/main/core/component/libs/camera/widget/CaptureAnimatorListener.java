package app.main.core.component.libs.camera.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.pelrino.salesman.component.libs.camera.widget.CaptureButton;

/**
 * The tap animation of the capture button has ended: its listener takes the photo.
 */
public class CaptureAnimatorListener extends AnimatorListenerAdapter {

    public final CaptureButton button;

    public CaptureAnimatorListener(CaptureButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (button.listener != null) {
            button.listener.takePictures();
        }
    }
}
