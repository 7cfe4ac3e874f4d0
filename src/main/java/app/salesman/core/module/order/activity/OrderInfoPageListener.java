package app.salesman.core.module.order.activity;

import androidx.viewpager.widget.ViewPager;

import cn.pelrino.salesman.component.order.activity.OrderHandleInfoActivity;

/**
 * Keeps the order handling screen's tabs on the page that the pager shows.
 */
public class OrderInfoPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final OrderHandleInfoActivity activity;

    public OrderInfoPageListener(OrderHandleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.slideTabLayout.selectTab(position);
    }
}
