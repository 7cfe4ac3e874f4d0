package app.salesman.core.component.brarezo.listener;

import androidx.viewpager.widget.ViewPager;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity;

/**
 * The repayment detail's pager: the tab that comes into view loads its records again.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final BrareZoPaymentDetailActivity activity;

    public PageChangeListener(BrareZoPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < activity.getFragments().size()) {
            activity.getFragments().get(position).load();
        }
    }
}
