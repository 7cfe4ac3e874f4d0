package app.self.model;

import framework.model.ApiResponseData;

/**
 * A banner of a page's banner slot: its title, picture and the address it opens.
 */
public class BannerItem extends ApiResponseData {
    public String title;
    public String imageUrl;
    public String linkUrl;
}
