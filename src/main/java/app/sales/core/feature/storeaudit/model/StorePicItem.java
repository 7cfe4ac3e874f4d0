package app.sales.core.feature.storeaudit.model;

import android.net.Uri;

import framework.model.ApiResponseData;

/**
 * One picture slot of the close-store application: the picture taken (uri) and, once uploaded,
 * its address (url).
 */
public class StorePicItem extends ApiResponseData {
    public boolean hasUploadPic;
    public String url;
    public transient Uri uri;
}
