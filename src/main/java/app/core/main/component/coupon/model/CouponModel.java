package app.core.main.component.coupon.model;

import framework.model.ApiResponseData;

/**
 * One coupon of a store: its name, what it takes off, from what amount it applies, until when it
 * is valid and who gives it.
 */
public class CouponModel extends ApiResponseData {
    public int couponId;
    public String couponName;
    public String couponAmount;
    public String useCondition;
    public String validTime;
    public String providerName;
}
