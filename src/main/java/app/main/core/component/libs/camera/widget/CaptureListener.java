package app.main.core.component.libs.camera.widget;

/**
 * Hears the capture button: a tap takes a photo (a long press records, see CaptureActionListener).
 */
public interface CaptureListener {
    void takePictures();
}
