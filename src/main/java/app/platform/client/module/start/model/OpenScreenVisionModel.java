package app.platform.client.module.start.model;

import framework.model.ApiResponseData;

/**
 * The opening-screen image that the server configures.
 */
public class OpenScreenVisionModel extends ApiResponseData {
    public String picUrl;
}
