package app.core.salesman.module.media.camera.model;

/**
 * What a camera screen gives back: the path of the photo or video taken, and for a video the path
 * of its screenshot when one was asked for.
 */
public class CameraResult {
    public String mediaPath;
    public String videoScreenshotPath;
}
