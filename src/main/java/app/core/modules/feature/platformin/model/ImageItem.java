package app.core.modules.feature.platformin.model;

import framework.model.ApiResponseData;

/**
 * An uploaded video of an appeal: its address and its thumbnail's.
 */
public class ImageItem extends ApiResponseData {
    public String url;
    public String thumbnailUrl;
}
