package app.home.click;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.AppMenu;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The menu configuration of the home page (tab 1) for the old home page: the cards the user may
 * see are shown, the others hidden. A pull to refresh ends with the answer.
 */
public final class BannerLoadCallback implements RequestCallback<AppMenu> {
    private final HomeFragment fragment;

    public BannerLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<AppMenu> response) {
        if (fragment.mRefreshCustomLayout != null) {
            fragment.mRefreshCustomLayout.setRefreshing(false);
        }
        return true;
    }

    @Override
    public void onSuccess(String url, AppMenu data, List<AppMenu> list, String message, String code) {
        AppMenu.HomePageMenu menu = data == null ? null : data.appMenuHomePage;
        if (menu == null) {
            ToastUtil.show("系统菜单配置出错，请联系后台配置~");
            return;
        }
        if (fragment.bannerLayout == null) {
            return;
        }
        show(fragment.bannerLayout, menu.homepageNotice);
        show(fragment.advertiseCard, menu.homepageBanner);
        show(fragment.dynamicCard, menu.homepageUserDynamic);
        show(fragment.brareZoCard, menu.homepageCreditpayArea);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
