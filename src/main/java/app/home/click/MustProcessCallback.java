package app.home.click;

import java.util.List;

import app.home.model.MenuControl;
import app.home.popup.JumpListDialog;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The must-process tasks of the first home page fill its grid (without tasks the area is hidden);
 * when the answer asks to pop up, the tasks are also shown in the jump list dialog.
 */
public final class MustProcessCallback implements RequestCallback<MenuControl> {
    private final FirstFragmentV2 fragment;

    public MustProcessCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<MenuControl> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, MenuControl data, List<MenuControl> list, String message, String code) {
        if (fragment.binding == null || fragment.mustProcessAdapter == null) {
            return;
        }
        List<MenuControl.MenuControlItem> items = data == null ? null : data.menuControlList;
        MenuGridFiller.fill(fragment.mustProcessAdapter, fragment.binding.clMustProcessContainer, items);
        if (data != null && data.popup && items != null && !items.isEmpty() && fragment.getActivity() != null) {
            JumpListDialog dialog = new JumpListDialog(fragment.getActivity());
            dialog.adapter.addAll(items);
            dialog.show();
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
