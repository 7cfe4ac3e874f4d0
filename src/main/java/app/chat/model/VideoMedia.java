package app.chat.model;

import framework.model.ApiResponseData;

/**
 * Both paths may be null, and nothing in this class checks them.
 */
public class VideoMedia extends ApiResponseData {
    public String videoPath;
    public String coverPath;
}
