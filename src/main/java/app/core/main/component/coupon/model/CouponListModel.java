package app.core.main.component.coupon.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One page of a store's coupons of one kind, with how many coupons of that kind there are in all.
 */
public class CouponListModel extends ApiResponseData {
    public int total;
    public List<CouponModel> list;
}
