/*
 * Handles the answer to a keyword search for unclaimed stores. It keeps the returned list on the
 * fragment and posts it as a list event whatever the keyword, but refills storeAdapter only while
 * its own keyword still equals fragment.searchKeyword, so a late answer for an older keyword
 * cannot replace newer results. onSuccess, onFailure and onError each end by hiding the loading
 * view.
 */
package app.salesman.signin.store;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

import app.home.model.ClaimableDrugstoreStatus;
import app.util.AppUtils;
import app.salesman.signin.model.StoreInfo;

public class KeywordSearchCallback implements RequestCallback {

    private final SignInStoreFragment fragment;
    private final String keyword;

    public KeywordSearchCallback(SignInStoreFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }


    @Override
    public void onSuccess(String code, Object o, List list, String msg, String extra) {
        ClaimableDrugstoreStatus status = (ClaimableDrugstoreStatus) o;
        // A null payload only ends loading; canClaim, the list and the adapter stay as they were.
        if (status == null) {
            fragment.hideLoading();
            return;
        }
        if (o != null && status.canClaim != null)
            fragment.storeAdapter.canClaim = status.canClaim;
        fragment.unclaimedStoreList = status.unclaimedDrugstoreList;
        AppUtils.postListEvent(fragment.unclaimedStoreList);
        fragment.hideLoading();
        // Example: typing "ab" after "a" leaves searchKeyword at "ab", so when the answer for "a"
        // arrives this block is skipped.
        if (keyword.equals(fragment.searchKeyword)) {
            StoreInfo storeInfo;
            fragment.emptyHintView.setText("暂无相关数据");
            fragment.storeAdapter.A.clear();
            storeInfo = new StoreInfo();
            storeInfo.name = "holder1";
            storeInfo.isPlaceHolder = true;
            // Three or more stores gain a trailing holder1 placeholder, so three results become
            // four rows; one or two stay as they are. The append also changes
            // fragment.unclaimedStoreList, which is the same list object.
            if (status.unclaimedDrugstoreList.size() > 2)
                status.unclaimedDrugstoreList.add(storeInfo);
            fragment.storeAdapter.a(status.unclaimedDrugstoreList);
        }
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onFailure(String code, String msg, String extra) {
        SignInStoreFragment.showFetchError(fragment, msg);
        fragment.hideLoading();
    }

    @Override
    public void onError(String error) {
        SignInStoreFragment.showLoadError(fragment, error);
        fragment.hideLoading();
    }
}
