package app.home.click;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.MenuControl;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Fills one of the old home page's grids (common functions, tasks, certificates) with the menu's
 * entries; its section shows only when there are any.
 */
public final class HomeMenuCallback implements RequestCallback<MenuControl> {
    private final ArrayAdapter<MenuControl.MenuControlItem> adapter;
    private final View section;

    public HomeMenuCallback(ArrayAdapter<MenuControl.MenuControlItem> adapter, View section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public boolean onResponse(ApiResponse<MenuControl> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, MenuControl data, List<MenuControl> list, String message, String code) {
        MenuGridFiller.fill(adapter, section, data == null ? null : data.menuControlList);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
