package app.salesman.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * View binding of activity_coupon_bag_buy_record: its root, title bar and record list. The screen
 * looks the views up itself and builds the binding from them.
 */
public final class CouponBagBuyRecordActivityBinding {

    public final ConstraintLayout rootView;
    public final YSBNavigationBar couponBagBuyRecordNav;
    public final RecyclerView couponBagBuyRecordRv;

    public CouponBagBuyRecordActivityBinding(ConstraintLayout rootView, YSBNavigationBar couponBagBuyRecordNav,
                                             RecyclerView couponBagBuyRecordRv) {
        this.rootView = rootView;
        this.couponBagBuyRecordNav = couponBagBuyRecordNav;
        this.couponBagBuyRecordRv = couponBagBuyRecordRv;
    }
}
