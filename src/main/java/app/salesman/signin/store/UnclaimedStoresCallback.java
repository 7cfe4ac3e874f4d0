/*
 * Handles the nearby unclaimed-store answer for SignInStoreFragment. A null payload only ends
 * loading; otherwise canClaim is copied to the fragment and to the nearby adapter, the list is
 * kept and posted as a list event, the empty hint text is set, and the list, with a placeholder
 * when it holds more than two stores, is given to nearbyFragment. It relies on onViewCreated
 * having set nearbyFragment and emptyHintView.
 */
package app.salesman.signin.store;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

import app.home.model.ClaimableDrugstoreStatus;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

public class UnclaimedStoresCallback implements RequestCallback {

    private final SignInStoreFragment fragment;

    public UnclaimedStoresCallback(SignInStoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String code, Object o, List list, String msg, String extra) {
        ClaimableDrugstoreStatus status = (ClaimableDrugstoreStatus) o;
        if (status == null) {
            fragment.hideLoading();
            return;
        }
        // A null canClaim keeps the previous value on both the fragment and the nearby adapter.
        if (status.canClaim != null) {
            fragment.canClaim = status.canClaim;
            fragment.nearbyFragment.adapter.canClaim = status.canClaim;
        }
        fragment.unclaimedStoreList = status.unclaimedDrugstoreList;
        AppUtils.postListEvent(fragment.unclaimedStoreList);
        fragment.emptyHintView.setText("附近没有您的药店");
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.name = "holder1";
        storeInfo.isPlaceHolder = true;
        // Example: three stores become four entries with the holder1 placeholder at the end, while
        // two stay two. The append also changes fragment.unclaimedStoreList, the same list object.
        if (status.unclaimedDrugstoreList.size() > 2)
            status.unclaimedDrugstoreList.add(storeInfo);

        fragment.nearbyFragment.setStoreList(status.unclaimedDrugstoreList);
        fragment.hideLoading();
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onFailure(String code, String msg, String extra) {
        // Failures and errors each show a toast and then end loading.
        SignInStoreFragment.showCheckError(fragment, msg);
        fragment.hideLoading();
    }

    @Override
    public void onError(String error) {
        SignInStoreFragment.showSearchError(fragment, error);
        fragment.hideLoading();
    }
}
