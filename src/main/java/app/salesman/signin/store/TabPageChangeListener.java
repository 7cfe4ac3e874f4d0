/*
 * Keeps the sign-in fragment's storeList in step with the selected tab and posts that tab's stores
 * whenever a page is selected.
 */
package app.salesman.signin.store;

import androidx.viewpager.widget.ViewPager;

import app.salesman.signin.model.StoreInfo;

import app.util.AppUtils;

import java.util.List;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SignInFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public TabPageChangeListener(SignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public void onPageSelected(int position) {
        List<StoreInfo> storeList;
        // Position 0 is treated as the nearby tab and every other position as the not-signed tab.
        // If that tab's fragment was not created, the shared list is left unchanged and nothing is
        // posted.
        if (position == 0) {
            if (fragment.nearbyFragment == null) {
                return;
            }
            fragment.storeList = fragment.nearbyFragment.getStoreList();
            storeList = fragment.nearbyFragment.getStoreList();
        } else {
            if (fragment.notSignedFragment == null) {
                return;
            }
            fragment.storeList = fragment.notSignedFragment.getStoreList();
            storeList = fragment.notSignedFragment.getStoreList();
        }
        AppUtils.postListEvent(storeList);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
