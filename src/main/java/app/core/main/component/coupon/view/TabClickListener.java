package app.core.main.component.coupon.view;

import android.view.View;

import cn.pelrino.salesman.component.coupon.widget.MyCouponTabStrip;

/**
 * A tab of the coupon tab strip was tapped: its page shows.
 */
public class TabClickListener implements View.OnClickListener {

    private final MyCouponTabStrip tabStrip;
    private final int position;

    public TabClickListener(MyCouponTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyCouponTabStrip.getViewPager(tabStrip).setCurrentItem(position);
    }
}
