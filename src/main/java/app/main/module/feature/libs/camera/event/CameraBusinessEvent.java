package app.main.module.feature.libs.camera.event;

import app.main.module.feature.libs.camera.model.CameraCaptureResult;

/**
 * Posted on the event bus when the capture page is confirmed: the kind of capture (34818 a photo,
 * 34819 a video), the result, and the page that started the capture.
 */
public class CameraBusinessEvent {
    public final int type;
    public final CameraCaptureResult result;
    public final String sourcePage;

    public CameraBusinessEvent(int type, CameraCaptureResult result, String sourcePage) {
        this.type = type;
        this.result = result;
        this.sourcePage = sourcePage;
    }
}
