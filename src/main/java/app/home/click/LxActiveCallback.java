/*
 * Handles the answer to a request that returns an existence flag. On success it sets the
 * visibility of the pull-new area in the FirstFragmentV2's binding. On failure it shows the
 * message through FirstFragmentV2.showToast, and errors are ignored. onResponse returns true for
 * every response.
 */
package app.home.click;

import android.view.View;

import java.util.List;

import app.home.model.ExistenceFlag;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The pull-new (拉新) area of the first home page is shown while the activity is on.
 */
public final class LxActiveCallback implements RequestCallback<ExistenceFlag> {
    private final FirstFragmentV2 fragment;

    public LxActiveCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<ExistenceFlag> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ExistenceFlag data, List<ExistenceFlag> list, String message, String code) {
        // With a null binding the answer is dropped without touching any view, so the area keeps
        // whatever visibility it had.
        if (fragment.binding == null) {
            return;
        }
        // Null data counts as off. Data that is null or has exist false gives GONE; only exist
        // true gives VISIBLE.
        fragment.binding.clPullNewLayout.setVisibility(data != null && data.exist ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
