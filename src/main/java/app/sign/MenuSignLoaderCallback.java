package app.sign;

import java.util.List;

import app.home.model.AppMenu;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The sign-in page's menu configuration: its sign-in flags go into the menu that
 * SignMenuPermissionHelper gives out (the same object as before), then the caller's callback, or
 * the one the shared helper holds, is told.
 */
public class MenuSignLoaderCallback implements RequestCallback<AppMenu> {
    private final SignMenuPermissionHelper helper;
    private final SignMenuPermissionHelper.MenuSignCallback callback;

    public MenuSignLoaderCallback(SignMenuPermissionHelper helper, SignMenuPermissionHelper.MenuSignCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<AppMenu> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, AppMenu data, List<AppMenu> list, String message, String code) {
        AppMenu menu = SignMenuPermissionHelper.getAppMenuSign();
        if (data != null && data.appMenuSign != null) {
            menu.appMenuSign = data.appMenuSign;
        }
        SignMenuPermissionHelper.MenuSignCallback target =
                callback != null ? callback : SignMenuPermissionHelper.Companion.getInstance().getMenuCallback();
        if (target != null) {
            target.onMenuSignLoaded(menu);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
