/*
 * Carries coupon bag status, type, pay time and buyer name as plain fields.
 */
package app.model.store;

import framework.model.ApiResponseData;

//补充协议相关的
//订单中券包补款相关
public class CouponBagInfo extends ApiResponseData {

    public int couponBagStatus;

    public int couponBagType;

    public String couponBagPayTime;

    public String buyName;

}
