/*
 * Each time a page of the view pager is selected, re-posts the nearby fragment's store list as a
 * list event; the scroll callbacks do nothing.
 */
package app.salesman.signin.store;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final SignInStoreFragment fragment;

    public PageChangeListener(SignInStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // nearbyFragment stays null until the host fragment's onViewCreated has run.
        if (fragment.nearbyFragment != null) {
            AppUtils.postListEvent(fragment.nearbyFragment.getStoreList());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
