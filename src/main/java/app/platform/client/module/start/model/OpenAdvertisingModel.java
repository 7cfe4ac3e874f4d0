package app.platform.client.module.start.model;

import framework.model.ApiResponseData;

/**
 * The opening advertisement that the server's splash configuration gives: its picture, the
 * greeting's name, the style of its button (0 or 1) and the page that a tap on it opens.
 */
public class OpenAdvertisingModel extends ApiResponseData {
    public String picUrl;
    public String realName;
    public int buttonType;
    public String linkUrl;
}
