package app.core.main.component.coupon.model;

import java.io.Serializable;

/**
 * One tab of the coupon screen: its name, the coupon kind it lists (sent as "couponKind": all,
 * pingtai, shangjia, zhuanping) and how many coupons it holds (-1 until its list has come).
 */
public class CouponTabType implements Serializable {
    public String tabName;
    public String tabType;
    public int tabCouponAmount = -1;

    public CouponTabType(String tabName, String tabType) {
        this.tabName = tabName;
        this.tabType = tabType;
    }
}
