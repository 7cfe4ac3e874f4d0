package app.core.main.component.coupon.view;

import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.main.component.coupon.fragment.CouponListFragment;

import java.util.List;

/**
 * The pages of the coupon screen: one coupon list per tab. The lists (fragments) and their names
 * are the screen's own, so a tab the screen adds shows after notifyDataSetChanged.
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    public List<CouponListFragment> fragments;
    public List<String> tabNames;

    public CouponPagerAdapter(FragmentManager fm, List<CouponListFragment> fragments, List<String> tabNames) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.tabNames = tabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    /**
     * The coupon tab strip builds its tabs from the tab types and is refreshed by the screen
     * (refreshTabStrip), not by the pages: a change of pages is told to the ViewPager alone.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }
}
