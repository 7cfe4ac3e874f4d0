package app.salesman.signin.store;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.ClaimableDrugstoreStatus;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The unclaimed stores near the tab's position: whether the user may claim (when told) and the
 * stores go to the tab. With a keyword (the name search), they are shown only while the tab still
 * searches that keyword.
 */
public class UnclaimedStoreLoadCallback implements RequestCallback<ClaimableDrugstoreStatus> {

    private final UnclaimedStoreFragment fragment;
    private final String keyword;

    public UnclaimedStoreLoadCallback(UnclaimedStoreFragment fragment) {
        this(fragment, null);
    }

    protected UnclaimedStoreLoadCallback(UnclaimedStoreFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public boolean onResponse(ApiResponse<ClaimableDrugstoreStatus> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ClaimableDrugstoreStatus data, List<ClaimableDrugstoreStatus> list, String message, String code) {
        // A nearby answer that comes while the tab searches a name is stale too; the name search
        // hides its own loading view.
        if (keyword == null && fragment.searchKeyword != null && !fragment.searchKeyword.isEmpty()) {
            return;
        }
        fragment.hideLoading();
        if (data == null || (keyword != null && !keyword.equals(fragment.searchKeyword))) {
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
