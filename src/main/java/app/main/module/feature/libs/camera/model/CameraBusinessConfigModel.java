package app.main.module.feature.libs.camera.model;

import framework.model.ApiResponseData;

/**
 * What the capture page is started with: where the photo and the video are saved, where the
 * video's first frame goes (none when empty), and the page that asked, which the result carries
 * back.
 */
public class CameraBusinessConfigModel extends ApiResponseData {
    public String imageSavePath;
    public String videoSavePath;
    public String videoScreenshotPath;
    public String sourcePage;
}
