package app.core.salesman.module.media.camera.model;

import java.io.Serializable;

/**
 * What a camera screen is opened with (extra "key_data"): where the photo is saved, where a video
 * and its screenshot are saved, and the page that asked for it (sent back with the result).
 */
public class CameraBusinessConfigModel implements Serializable {
    public String imageSavePath;
    public String videoSavePath;
    public String videoScreenshotPath;
    public int sourcePage;
}
