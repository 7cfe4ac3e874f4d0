package app.home.click;

import java.util.List;

import app.claim.model.ClaimRequest;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * What a manager's area waits for fills the first home page's month sign grid (the managers'
 * counterpart of the salesman's month sign-in entries), whose items open the page the answer
 * gives; without entries the area is hidden.
 */
public final class ListenerCallback implements RequestCallback<ClaimRequest> {
    private final FirstFragmentV2 fragment;

    public ListenerCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<ClaimRequest> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ClaimRequest data, List<ClaimRequest> list, String message, String code) {
        if (fragment.binding == null || fragment.monthSignAdapter == null) {
            return;
        }
        fragment.jumpUrl = data == null ? null : data.jumpUrl;
        MenuGridFiller.fill(fragment.monthSignAdapter, fragment.binding.clFirstFragmentMonthSignContainer,
                data == null ? null : data.menuControlList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
