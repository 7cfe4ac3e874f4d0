/*
 * Debounces the search box of SignInStoreFragment. Each text change stamps fragment.lastInputTime,
 * and each edit posts a runnable that runs after the search view's input delay. Every runnable
 * switches between the nearby-tab views and the keyword result list, but only one that finds no
 * newer input within the delay starts a search or, for an empty box, hides the delete button and
 * re-posts the nearby list.
 */
package app.salesman.signin.store;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.salesman.signin.api.ManagerClaimApi;
import app.util.AppUtils;
import app.util2.Utils;

public class SearchTextWatcher implements TextWatcher {

    private final SignInStoreFragment fragment;

    public SearchTextWatcher(SignInStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This time stamp lets each delayed runnable tell whether newer typing came after it.
        fragment.lastInputTime = System.currentTimeMillis();
    }

    @Override
    public void afterTextChanged(final Editable s) {
        fragment.searchView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Read when the runnable runs rather than when it was posted, so it holds the
                // Editable's latest text.
                fragment.searchKeyword = s.toString();
                if (Utils.isNullOrEmptyString(fragment.searchKeyword)) {
                    fragment.searchResultLayout.setVisibility(View.VISIBLE);
                    fragment.tabStrip.setVisibility(View.VISIBLE);
                    fragment.viewPager.setVisibility(View.VISIBLE);
                    fragment.defaultContentLayout.setVisibility(View.GONE);
                    fragment.storeRecyclerView.setVisibility(View.GONE);
                } else {
                    fragment.searchResultLayout.setVisibility(View.GONE);
                    fragment.tabStrip.setVisibility(View.GONE);
                    fragment.viewPager.setVisibility(View.GONE);
                    fragment.defaultContentLayout.setVisibility(View.VISIBLE);
                    fragment.storeRecyclerView.setVisibility(View.VISIBLE);
                }

                // Example with delay D: "a" is typed at 0 and "ab" at 0.2D. The first runnable
                // runs at D, sees only 0.8D since the last input and does nothing; the second runs
                // at 1.2D or later, sees at least D and searches for "ab".
                if (System.currentTimeMillis() - fragment.lastInputTime >= fragment.searchView.getTIME_INPUT_DELAY()) {
                    if (Utils.isNotNullOrEmpty(fragment.searchKeyword)) {
                        fragment.searchView.getDeleteView().setVisibility(View.VISIBLE);
                        SignInStoreFragment signInFragment = fragment;
                        String searchContent = signInFragment.searchKeyword;
                        // The search sends searchParams' longitude and latitude, and the callback
                        // gets the keyword it was started with so it can drop stale answers.
                        signInFragment.showLoading();
                        ManagerClaimApi.searchUnclaimedStores(searchContent, signInFragment.searchParams.longitude,
                                signInFragment.searchParams.latitude, new KeywordSearchCallback(signInFragment, searchContent));
                    } else {
                        fragment.searchView.getDeleteView().setVisibility(View.INVISIBLE);
                        if (fragment.nearbyFragment != null) {
                            AppUtils.postListEvent(fragment.nearbyFragment.getStoreList());
                        }
                    }
                }

            }
        }, fragment.searchView.getTIME_INPUT_DELAY());
    }
}
