/*
 * Debounces typing in the sign-in search box. Every change stamps the fragment's lastInputTime,
 * and each edit schedules a check after the search view's input delay. Each check switches between
 * the tabbed store pages and the flat search list. It starts a keyword search, or reposts the
 * current tab's stores when the box is empty, only once no further keystroke has arrived within
 * the delay.
 */
package app.salesman.signin.store;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.StoreInfo;

import app.util2.Utils;

import app.util.AppUtils;

import java.util.List;

public class SearchTextWatcher2 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stamped on every change so the delayed check can tell whether newer typing followed.
        fragment.lastInputTime = System.currentTimeMillis();
    }

    public final SignInFragment fragment;

    public SearchTextWatcher2(SignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The text is read when the runnable runs, not when it is posted, so every pending run
        // sees the latest contents.
        fragment.searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.keyword = editable.toString();

                if (Utils.isNullOrEmptyString(fragment.keyword)) {
                    fragment.viewPager.setVisibility(View.VISIBLE);
                    fragment.tabStrip.setVisibility(View.VISIBLE);

                    fragment.searchResultContainer.setVisibility(View.VISIBLE);
                    fragment.defaultContainer.setVisibility(View.GONE);
                    fragment.storeRecyclerView.setVisibility(View.GONE); //当搜索框没有信息时，隐藏
                } else {
                    fragment.searchResultContainer.setVisibility(View.GONE);
                    fragment.tabStrip.setVisibility(View.GONE);
                    fragment.viewPager.setVisibility(View.GONE);
                    fragment.defaultContainer.setVisibility(View.VISIBLE);
                    fragment.storeRecyclerView.setVisibility(View.VISIBLE);
                }

                long currTime = System.currentTimeMillis();
                // Suppose the delay is 300 ms and keys land at 0 and 200 ms: the run at 300 ms
                // sees a gap of 100 ms and only switches views, while the run at 500 ms sees 300
                // ms and searches.
                if (currTime - fragment.lastInputTime >= fragment.searchView.getTIME_INPUT_DELAY()) {
                    //当输入不为空的情况下，才显示，否则隐藏
                    if (Utils.isNotNullOrEmpty(fragment.keyword)) {
                        fragment.searchView.getDeleteView().setVisibility(View.VISIBLE);
                        String keyword = fragment.keyword;
                        fragment.showLoading();
                        ManagerClaimApi.searchByKeyword(keyword, new LocalKeywordCallback(fragment, keyword));
                    } else {
                        fragment.searchView.getDeleteView().setVisibility(View.INVISIBLE);
                        List<StoreInfo> storeList;
                        // Page 0 is taken as the nearby tab; if the needed tab fragment was not
                        // created, nothing is posted.
                        if (fragment.viewPager.getCurrentItem() == 0) {
                            if (fragment.nearbyFragment == null) {
                                return;
                            }
                            storeList = fragment.nearbyFragment.getStoreList();
                        } else {
                            if (fragment.notSignedFragment == null) {
                                return;
                            }
                            storeList = fragment.notSignedFragment.getStoreList();

                        }
                        AppUtils.postListEvent(storeList);
                    }

                }
            }
        }, fragment.searchView.getTIME_INPUT_DELAY());
    }
}
