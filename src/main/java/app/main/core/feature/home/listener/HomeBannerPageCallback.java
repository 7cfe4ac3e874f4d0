package app.main.core.feature.home.listener;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.AppMenu;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The menu configuration of the home page (tab 1): the first home page keeps it (appMenu), shows
 * the sections the user may see and hides the others, and loads the data board of the period the
 * day/month switch shows. A pull to refresh ends with the answer.
 */
public final class HomeBannerPageCallback implements RequestCallback<AppMenu> {
    public final FirstFragmentV2 fragment;

    public HomeBannerPageCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<AppMenu> response) {
        if (fragment.binding != null) {
            fragment.binding.pullToRefreshFirstFragment.setRefreshing(false);
        }
        return true;
    }

    @Override
    public void onSuccess(String url, AppMenu data, List<AppMenu> list, String message, String code) {
        fragment.appMenu = data;
        if (fragment.binding == null) {
            return;
        }
        AppMenu.HomePageMenu menu = data == null ? null : data.appMenuHomePage;
        if (menu == null) {
            ToastUtil.show("系统菜单配置出错，请联系后台配置~");
            return;
        }
        show(fragment.binding.llFirstFragmentBroadcast, menu.homepageNotice);
        show(fragment.binding.clMustProcessContainer, menu.mustProcessTask);
        show(fragment.binding.clGroupPerformanceAreaLayout, menu.homepageTeamPerformance);
        show(fragment.binding.clMyStoreAreaLayout, menu.myStore);
        show(fragment.binding.clPullNewLayout, menu.homepageLxActive);
        show(fragment.binding.clUserDynamicLayout, menu.homepageUserDynamic);
        show(fragment.binding.clLysRecommendLayout, menu.homepageLysFrDrug);
        show(fragment.binding.clBrareZoAreaLayout, menu.homepageCreditpayArea);
        show(fragment.binding.clBannerLayout, menu.homepageBanner);
        show(fragment.binding.clOrderFollowContainer, menu.saleFollowUp);
        show(fragment.binding.clCertContainer, menu.storeCert);
        if (menu.newBdDevelopment) {
            fragment.binding.clNewBdLayout.setVisibility(View.VISIBLE);
        }
        // The day/month switch and the data board are there only when both periods are.
        if (!menu.thisDay || !menu.thisMonth) {
            fragment.binding.sbFirstFragmentV2.setVisibility(View.GONE);
            fragment.binding.flDataBoardContainer.setVisibility(View.GONE);
        }
        if (menu.thisDay && fragment.isThisDay) {
            fragment.showThisDayData();
        }
        if (menu.thisMonth && !fragment.isThisDay) {
            fragment.showThisMonthData();
        }
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
