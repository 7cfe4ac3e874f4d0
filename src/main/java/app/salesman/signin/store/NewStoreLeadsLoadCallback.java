/*
 * Delivers a new-store-leads answer to its tab, drops any answer whose keyword no longer matches
 * the tab's, and hides the loading indicator whatever the outcome.
 */
package app.salesman.signin.store;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.ClaimableDrugstoreList;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The new store leads near the tab's position: they go to the tab, unless the tab has moved on to
 * another keyword meanwhile.
 */
public class NewStoreLeadsLoadCallback implements RequestCallback<ClaimableDrugstoreList> {

    private final NewStoreLeadsFragment fragment;
    private final String keyword;

    public NewStoreLeadsLoadCallback(NewStoreLeadsFragment fragment) {
        this.fragment = fragment;
        // Captures the keyword at request time, for comparison when the answer arrives.
        this.keyword = fragment.searchKeyword;
    }

    @Override
    public boolean onResponse(ApiResponse<ClaimableDrugstoreList> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ClaimableDrugstoreList data, List<ClaimableDrugstoreList> list, String message, String code) {
        fragment.hideLoading();
        // Example: the tab asks with "ab", then with "abc"; when the "ab" answer lands,
        // searchKeyword is "abc", so it is ignored. A null captured keyword never causes an answer
        // to be dropped.
        if (data == null || (keyword != null && !keyword.equals(fragment.searchKeyword))) {
            return;
        }
        fragment.setStoreList(data.unclaimedDrugstoreList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        fragment.hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        fragment.hideLoading();
        ToastUtil.show(message);
    }
}
