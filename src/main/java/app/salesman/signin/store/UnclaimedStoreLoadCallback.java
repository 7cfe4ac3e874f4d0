package app.salesman.signin.store;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.ClaimableDrugstoreStatus;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The unclaimed stores near the tab's position: whether the user may claim (when told) and the
 * stores go to the tab.
 */
public class UnclaimedStoreLoadCallback implements RequestCallback<ClaimableDrugstoreStatus> {

    private final UnclaimedStoreFragment fragment;

    public UnclaimedStoreLoadCallback(UnclaimedStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<ClaimableDrugstoreStatus> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ClaimableDrugstoreStatus data, List<ClaimableDrugstoreStatus> list, String message, String code) {
        fragment.hideLoading();
        if (data == null) {
            return;
        }
        if (data.canClaim != null) {
            fragment.canClaim = data.canClaim;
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
