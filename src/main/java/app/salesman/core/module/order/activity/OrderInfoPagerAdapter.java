/*
 * Serves the handling screen's pager straight from the activity's fragments list. The list must be
 * filled before the adapter is attached, and the count and items follow it.
 */
package app.salesman.core.module.order.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.pelrino.salesman.component.order.activity.OrderHandleInfoActivity;

/**
 * The order handling screen's pages: the activity's fragments, in their order.
 */
public class OrderInfoPagerAdapter extends FragmentPagerAdapter {

    private final OrderHandleInfoActivity activity;

    public OrderInfoPagerAdapter(OrderHandleInfoActivity activity, FragmentManager fm) {
        // Only the page on screen is moved to resumed; neighbouring pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when its manager holds no fragment for that
        // position.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
