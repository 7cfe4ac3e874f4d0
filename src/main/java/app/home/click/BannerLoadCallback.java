package app.home.click;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.api.HomeTaskHelper;
import app.home.model.AppMenu;
import app.main.core.feature.home.api.HomeBannerHelper;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Serves both home pages under the one name they use:
 * - the old home page (HomeFragment) loads with it the menu configuration of the home page
 *   (tab 1): the cards the user may see are shown, the others hidden, the notices, tasks and
 *   certificates loaded when they are on, the cash trend and common functions always, and a pull
 *   to refresh ends with the answer;
 * - the first home page (FirstFragmentV2) loads with it its advertising banners: the banner area
 *   is shown only when there are any.
 */
public final class BannerLoadCallback implements RequestCallback {
    private final HomeFragment fragment;
    private final FirstFragmentV2 firstFragment;

    public BannerLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
        this.firstFragment = null;
    }

    public BannerLoadCallback(FirstFragmentV2 firstFragment) {
        this.fragment = null;
        this.firstFragment = firstFragment;
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        if (fragment != null && fragment.mRefreshCustomLayout != null) {
            fragment.mRefreshCustomLayout.setRefreshing(false);
        }
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List list, String message, String code) {
        if (firstFragment != null) {
            if (firstFragment.binding != null) {
                show(firstFragment.binding.clBannerLayout, list != null && !list.isEmpty());
            }
            return;
        }
        AppMenu.HomePageMenu menu = data instanceof AppMenu ? ((AppMenu) data).appMenuHomePage : null;
        if (menu == null) {
            ToastUtil.show("系统菜单配置出错，请联系后台配置~");
            return;
        }
        if (fragment.bannerLayout == null) {
            return;
        }
        show(fragment.bannerLayout, menu.homepageNotice);
        if (menu.homepageNotice) {
            // The notices' titles fill the banner line (BannerDataListener).
            HomeBannerHelper.showNotice(new BannerDataListener(fragment));
        }
        show(fragment.advertiseCard, menu.homepageBanner);
        show(fragment.dynamicCard, menu.homepageUserDynamic);
        show(fragment.brareZoCard, menu.homepageCreditpayArea);
        HomeTaskHelper.loadCashOverview(new TrendChartDataListener(fragment));
        HomeTaskHelper.loadHomeFunctions(new HomeMenuCallback(fragment.funcAdapter, fragment.menuView));
        if (menu.mustProcessTask) {
            HomeTaskHelper.showMustProcess(new HomeMenuCallback(fragment.shortcutAdapter, fragment.shortcutSection));
        } else {
            show(fragment.shortcutSection, false);
        }
        if (menu.storeCert) {
            HomeTaskHelper.showStoreCert(new HomeMenuCallback(fragment.serviceAdapter, fragment.serviceSection));
        } else {
            show(fragment.serviceSection, false);
        }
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
