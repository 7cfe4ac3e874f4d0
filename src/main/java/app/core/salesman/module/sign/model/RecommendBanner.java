package app.core.salesman.module.sign.model;

import framework.model.ApiResponseData;

/**
 * A recommendation shown on the sign-in screen for the store (ApiUrls.RECOMMEND_BANNER): its title
 * and the page it opens.
 */
public class RecommendBanner extends ApiResponseData {
    public String title;
    public String jumpUrl;
}
