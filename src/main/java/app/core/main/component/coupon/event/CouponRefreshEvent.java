package app.core.main.component.coupon.event;

/**
 * Posted on the app's event bus when a store's coupons changed; the coupon screen reloads every
 * tab.
 */
public class CouponRefreshEvent {
}
