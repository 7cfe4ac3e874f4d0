/*
 * Handles the store cert menu answer. On success it passes the menu's items to MenuGridFiller
 * together with the fragment's certAdapter and clCertContainer. On failure it shows the message
 * through FirstFragmentV2.showToast; errors are dropped.
 */
package app.home.click;

import java.util.List;

import app.home.model.MenuControl;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store cert management entries of the first home page fill its grid; without entries the area is hidden.
 */
public final class StoreCertCallback implements RequestCallback<MenuControl> {
    private final FirstFragmentV2 fragment;

    public StoreCertCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<MenuControl> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, MenuControl data, List<MenuControl> list, String message, String code) {
        // Both the binding and certAdapter must exist; if either is null, the answer is ignored
        // and the grid keeps its previous entries.
        if (fragment.binding == null || fragment.certAdapter == null) {
            return;
        }
        // Null data becomes a null list, so the adapter is cleared and the cert area goes GONE,
        // the same as for an empty list.
        MenuGridFiller.fill(fragment.certAdapter, fragment.binding.clCertContainer, data == null ? null : data.menuControlList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
