package app.main.module.feature.libs.camera.model;

import framework.model.ApiResponseData;

/**
 * What the capture page gives back: the photo's or the video's path, and for a video the path of
 * its first frame when one was saved.
 */
public class CameraCaptureResult extends ApiResponseData {
    public String mediaPath;
    public String videoScreenshotPath;
}
