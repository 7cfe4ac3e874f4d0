package salesman.app.main.component.banner.model;

import framework.model.ApiResponseData;

/**
 * The recommendation banner of a store's detail: its title, picture and the page it opens.
 */
public class RecommendBanner extends ApiResponseData {
    public String title;
    public String imageUrl;
    public String jumpUrl;
}
