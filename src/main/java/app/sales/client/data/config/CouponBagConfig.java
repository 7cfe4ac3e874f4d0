package app.sales.client.data.config;

import framework.model.ApiResponseData;

/**
 * A configuration entry of the server's config center that gives a page: its address and title
 * (the coupon bag's, the salary page, help and feedback, account binding ...).
 */
public class CouponBagConfig extends ApiResponseData {
    public String url;
    public String title;
}
