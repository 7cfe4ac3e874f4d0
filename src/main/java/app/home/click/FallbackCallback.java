package app.home.click;

import java.util.List;

import app.home.model.MenuControl;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The month sign-in entries that a salesman sees fill the first home page's month sign grid, whose items open the page the answer gives; without entries the area is hidden.
 */
public final class FallbackCallback implements RequestCallback<MenuControl> {
    private final FirstFragmentV2 fragment;

    public FallbackCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<MenuControl> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, MenuControl data, List<MenuControl> list, String message, String code) {
        if (fragment.binding == null || fragment.monthSignAdapter == null) {
            return;
        }
        fragment.jumpUrl = data == null ? null : data.jumpUrl;
        MenuGridFiller.fill(fragment.monthSignAdapter, fragment.binding.clFirstFragmentMonthSignContainer, data == null ? null : data.menuControlList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
