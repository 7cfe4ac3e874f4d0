package app.core.salesman.module.sign.event;

/**
 * An event for the sign-in screen: code says what happened (12289: a photo came back from the
 * sign-in camera, data is its CameraCaptureResult).
 */
public class SignEvent {
    public final int code;
    public final Object data;

    public SignEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
