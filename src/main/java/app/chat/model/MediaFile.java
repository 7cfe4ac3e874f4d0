/*
 * Plain holder for a media file's name, type, cover, size and time, all set directly.
 */
package app.chat.model;

import framework.model.ApiResponseData;

/**
 * 媒体文件信息
 */
public class MediaFile extends ApiResponseData {
    public String name;
    public String type;
    public String cover;
    public long size;
    public long time;
}
