package app.client.main.module.blanknote.model;

import android.net.Uri;

import framework.model.ApiResponseData;

/**
 * A complaint's video: the uploaded video and cover addresses, and, while it is picked on this
 * device, their local uris.
 */
public class VideoInfo extends ApiResponseData {
    public String videoUrl;
    public String coverUrl;
    public transient Uri videoUri;
    public transient Uri coverUri;

    public VideoInfo() {
    }

    public VideoInfo(String videoUrl, String coverUrl) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }
}
