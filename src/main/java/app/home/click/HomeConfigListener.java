/*
 * Handles the home-page configuration response for FirstFragmentV2. onResponse stops the
 * pull-to-refresh spinner. onSuccess stores the AppMenu on the fragment and reads the flags of its
 * appMenuHomePage: some sections start a helper request with a callback bound to the fragment,
 * others are only shown or hidden. Managers also send an area claim request and non-managers a
 * fallback request. A missing menu or home-page menu gives a toast instead.
 */
package app.home.click;

import android.view.View;

import app.claim.api.ClaimApi;
import app.claim.model.ClaimRequest;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.home.api.HomeTaskHelper;
import app.home.model.AppMenu;
import app.session.UserSession;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;

import app.config.ApiUrls;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * 获取首页配置的回调
 */
public final class HomeConfigListener implements RequestCallback {
    private final FirstFragmentV2 fragment;

    public HomeConfigListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse apiResponse) {
        // A pull to refresh ends with the answer.
        if (fragment.binding != null) {
            fragment.binding.pullToRefreshFirstFragment.setRefreshing(false);
        }
        return true;
    }

    @Override
    public void onSuccess(String s, Object o, List list, String s1, String s2) {
        AppMenu appMenu = (AppMenu) o;
        // Stored before the null check, so a null result also replaces the menu the fragment held
        // before.
        fragment.appMenu = appMenu;
        AppMenu.HomePageMenu homePageMenu;
        // Each later condition re-reads fragment.appMenu and its appMenuHomePage into homePageMenu
        // instead of reusing the local values checked here.
        if (appMenu != null && ((homePageMenu = appMenu.appMenuHomePage) != null)) {
            if (homePageMenu.homepageNotice) {
                // For the notice, must-process, lx-active, banner, sale follow-up and store cert
                // flags, the true branch hands a new callback holding the fragment to a helper,
                // and the false branch hides the matching container at once.
                HomeBannerHelper.showNotice(new NoticeBannerCallback(fragment));
            } else {
                fragment.binding.llFirstFragmentBroadcast.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.mustProcessTask)) {
                HomeTaskHelper.showMustProcess(new MustProcessCallback(fragment));
            } else {
                fragment.binding.clMustProcessContainer.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageTeamPerformance)) {
                // The team performance, my store, user dynamic, homepageLysFrDrug and credit-pay
                // sections need no request: their visibility follows their flag directly, set to
                // VISIBLE or GONE on every response.
                fragment.binding.clGroupPerformanceAreaLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clGroupPerformanceAreaLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.myStore)) {
                fragment.binding.clMyStoreAreaLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clMyStoreAreaLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageLxActive)) {
                HomeTaskHelper.showLxActive(new LxActiveCallback(fragment));
            } else {
                fragment.binding.clPullNewLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageUserDynamic)) {
                fragment.binding.clUserDynamicLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clUserDynamicLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageLysFrDrug)) {
                fragment.binding.clLysRecommendLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clLysRecommendLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageCreditpayArea)) {
                fragment.binding.clBrareZoAreaLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.clBrareZoAreaLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.homepageBanner)) {
                HomeBannerHelper.showBanner(new BannerLoadCallback(fragment));
            } else {
                fragment.binding.clBannerLayout.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.saleFollowUp)) {
                HomeTaskHelper.showSaleFollowUp(new SaleFollowUpCallback(fragment));
            } else {
                fragment.binding.clOrderFollowContainer.setVisibility(View.GONE);
            }
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.storeCert)) {
                HomeTaskHelper.showStoreCert(new StoreCertCallback(fragment));
            } else {
                fragment.binding.clCertContainer.setVisibility(View.GONE);
            }
            // Exactly one of the two role branches runs. Non-managers get the fallback request;
            // managers get a ClaimApi request to AREA_NEED_CLAIM with a freshly created
            // RequestParams, answered by ListenerCallback.
            if (!UserSession.isManager()) {
                HomeTaskHelper.showFallback(new FallbackCallback(fragment));
            }

            if (UserSession.isManager()) {
                ListenerCallback listener = new ListenerCallback(fragment);
                RequestParams params = new RequestParams();
                new ClaimApi().send(ClaimRequest.class, ApiUrls.AREA_NEED_CLAIM, params, listener);
            }
            // The slide button and data board container are hidden unless both thisDay and
            // thisMonth are set. Example: thisDay true and thisMonth false hides both views, yet
            // the next check still calls showThisDayData when isThisDay is true.
            if (fragment.appMenu == null || (homePageMenu = fragment.appMenu.appMenuHomePage) == null || !homePageMenu.thisDay || !homePageMenu.thisMonth) {
                fragment.binding.sbFirstFragmentV2.setVisibility(View.GONE);
                fragment.binding.flDataBoardContainer.setVisibility(View.GONE);
            }

            // At most one of the two loaders runs, chosen by fragment.isThisDay, the same field
            // SlideToggleListener sets when the user switches sides. Each loader also needs its
            // own flag.
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.thisDay && fragment.isThisDay)) {
                fragment.showThisDayData();
            }
            if (fragment.appMenu != null && (homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.thisMonth && !fragment.isThisDay) {
                fragment.showThisMonthData();
            }

            // With newBdDevelopment false nothing is hidden or changed here, unlike the other task
            // sections.
            if (fragment.appMenu != null && ((homePageMenu = fragment.appMenu.appMenuHomePage) != null && homePageMenu.newBdDevelopment)) {
                HomeTaskHelper.showBdDevelopment(new BdDevelopmentCallback(fragment));
            }
        } else {
            // Reached when the response or its appMenuHomePage is null; no section visibility
            // changes in that case.
            ToastUtil.show("系统菜单配置出错，请联系后台配置~");
        }

    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        // The failure message s1 is shown through FirstFragmentV2.showToast.
        FirstFragmentV2.showToast(fragment, s1);
    }

    @Override
    public void onError(String s) {

    }
}
