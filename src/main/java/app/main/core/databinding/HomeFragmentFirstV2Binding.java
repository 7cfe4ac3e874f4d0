/*
 * Holds every view of the first home fragment's layout as a final field, filled once by a
 * constructor that takes one positional argument per field. After rootView, the fields are
 * declared in name order, and the constructor takes them in that same order. rootView is private
 * and reached only through getRoot. Every other field is public and read directly. This class
 * stores the views and never reads or changes them.
 */
package app.main.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.AdvertiseCardView;
import cn.pelrino.salesman.base.widgets.BannerTextView;
import cn.pelrino.salesman.base.widgets.NoScrollGridView;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.home.widget.HomeFirstFragmentNavigationBar;
import cn.pelrino.salesman.component.home.widget.SlideButton;

/**
 * The views of layout home_fragment_first_v2, bound by FirstFragmentV2.createContentView.
 */
public final class HomeFragmentFirstV2Binding {
    /**
     * This is the only private field; getRoot is the only way to reach it.
     */
    private final ConstraintLayout rootView;
    /**
     * With rootView, these make fifteen ConstraintLayout parameters in a row. A caller that shifts
     * one argument in this run still compiles and binds every later container in the run wrongly.
     */
    public final ConstraintLayout clBannerLayout;
    public final ConstraintLayout clBrareZoAreaLayout;
    public final ConstraintLayout clCertContainer;
    /**
     * This is separate from clMonthSignContainer further down; each is its own argument and
     * neither is derived from the other.
     */
    public final ConstraintLayout clFirstFragmentMonthSignContainer;
    public final ConstraintLayout clGroupPerformanceAreaLayout;
    public final ConstraintLayout clLysRecommendLayout;
    public final ConstraintLayout clMonthSignContainer;
    public final ConstraintLayout clMustProcessContainer;
    public final ConstraintLayout clMyStoreAreaLayout;
    public final ConstraintLayout clNewBdLayout;
    public final ConstraintLayout clNewBdNewHand;
    public final ConstraintLayout clOrderFollowContainer;
    public final ConstraintLayout clPullNewLayout;
    public final ConstraintLayout clUserDynamicLayout;
    /**
     * This is the only field declared as AdvertiseCardView.
     */
    public final AdvertiseCardView firstFragmentAdvertiseBanner;
    public final FrameLayout flDataBoardContainer;
    /**
     * The four NoScrollGridView fields share one type, so only their position in the call decides
     * which grid lands in which field.
     */
    public final NoScrollGridView gvFirstFragmentCertManagement;
    public final NoScrollGridView gvFirstFragmentMonthSign;
    public final NoScrollGridView gvFirstFragmentMustProcess;
    public final NoScrollGridView gvFirstFragmentOrderFollow;
    /**
     * The eight ImageView fields share one type as well, so their order in the constructor call
     * must match the declarations.
     */
    public final ImageView ivBrareZoRedDot;
    public final ImageView ivDynNew;
    public final ImageView ivFirstFragmentBrareZoAreaIcon;
    public final ImageView ivFirstFragmentGroupPerformanceIcon;
    public final ImageView ivFirstFragmentLysRecommendIcon;
    public final ImageView ivFirstFragmentMyStoreIcon;
    public final ImageView ivFirstFragmentPullNewIcon;
    public final ImageView ivFirstFragmentUserDynIcon;
    /**
     * These are the two LinearLayout fields, taken in name order: broadcast, then common function
     * container.
     */
    public final LinearLayout llFirstFragmentBroadcast;
    public final LinearLayout llFirstFragmentCommonFunctionContainer;
    /**
     * The five fields from here to sbFirstFragmentV2 are each the only one declared with their
     * type.
     */
    public final HomeFirstFragmentNavigationBar navFragmentFirstV2;
    public final NestedScrollView nsvFirstFragment;
    public final PullToRefreshCustomLayout pullToRefreshFirstFragment;
    public final RecyclerView rvFirstFragmentDataBoard;
    public final SlideButton sbFirstFragmentV2;
    /**
     * The text fields run from here to tvUserDynamicTitle: thirty are declared TextView, plus one
     * BannerTextView.
     */
    public final TextView tvBrareZoAreaTitle;
    /**
     * This is declared BannerTextView even though it sits among the TextView fields, so code
     * reading it gets that type without a cast.
     */
    public final BannerTextView tvFirstFragmentBroadcast;
    public final TextView tvFirstFragmentBroadcastMore;
    public final TextView tvFirstFragmentCertManagement;
    public final TextView tvFirstFragmentMonthSign;
    public final TextView tvFirstFragmentMonthSignMore;
    public final TextView tvFirstFragmentMustProcess;
    /**
     * The NewBd views that follow come in sets. Active, Groupon, Order and ShouTui each have a
     * NumFinish, a NumTotal and a Store view, then a title follows. NewHand has the same three
     * plus its own title.
     */
    public final TextView tvFirstFragmentNewBdFinishPercent;
    public final TextView tvFirstFragmentNewBdGaoShouActiveNumFinish;
    public final TextView tvFirstFragmentNewBdGaoShouActiveNumTotal;
    public final TextView tvFirstFragmentNewBdGaoShouActiveStore;
    public final TextView tvFirstFragmentNewBdGaoShouGrouponNumFinish;
    public final TextView tvFirstFragmentNewBdGaoShouGrouponNumTotal;
    public final TextView tvFirstFragmentNewBdGaoShouGrouponStore;
    public final TextView tvFirstFragmentNewBdGaoShouOrderNumFinish;
    public final TextView tvFirstFragmentNewBdGaoShouOrderNumTotal;
    public final TextView tvFirstFragmentNewBdGaoShouOrderStore;
    public final TextView tvFirstFragmentNewBdGaoShouShouTuiNumFinish;
    public final TextView tvFirstFragmentNewBdGaoShouShouTuiNumTotal;
    public final TextView tvFirstFragmentNewBdGaoShouShoutuiStore;
    public final TextView tvFirstFragmentNewBdGaoShouTitle;
    public final TextView tvFirstFragmentNewBdNewHandNumFinish;
    public final TextView tvFirstFragmentNewBdNewHandNumTotal;
    public final TextView tvFirstFragmentNewBdNewHandStore;
    public final TextView tvFirstFragmentNewBdNewHandTitle;
    public final TextView tvFirstFragmentOrderFollow;
    public final TextView tvFirstFragmentOrderFollowTip;
    public final TextView tvGroupPerformanceAreaTitle;
    public final TextView tvLysRecommendTitle;
    public final TextView tvMyStoreAreaTitle;
    public final TextView tvUserDynamicTitle;
    /**
     * The last two parameters are both plain View, so any view can be passed for them, and
     * swapping the two still compiles.
     */
    public final View vFirstFragmentNewBdPercentFinish;
    public final View vFirstFragmentNewBdPercentTotal;

    /**
     * The constructor takes sixty-nine arguments, one per field, in declaration order. Because of
     * the long same-typed runs, adding a view means inserting its parameter, field and assignment
     * at the same place. Otherwise later arguments of that type shift into the wrong fields.
     */
    public HomeFragmentFirstV2Binding(ConstraintLayout rootView,
            ConstraintLayout clBannerLayout,
            ConstraintLayout clBrareZoAreaLayout,
            ConstraintLayout clCertContainer,
            ConstraintLayout clFirstFragmentMonthSignContainer,
            ConstraintLayout clGroupPerformanceAreaLayout,
            ConstraintLayout clLysRecommendLayout,
            ConstraintLayout clMonthSignContainer,
            ConstraintLayout clMustProcessContainer,
            ConstraintLayout clMyStoreAreaLayout,
            ConstraintLayout clNewBdLayout,
            ConstraintLayout clNewBdNewHand,
            ConstraintLayout clOrderFollowContainer,
            ConstraintLayout clPullNewLayout,
            ConstraintLayout clUserDynamicLayout,
            AdvertiseCardView firstFragmentAdvertiseBanner,
            FrameLayout flDataBoardContainer,
            NoScrollGridView gvFirstFragmentCertManagement,
            NoScrollGridView gvFirstFragmentMonthSign,
            NoScrollGridView gvFirstFragmentMustProcess,
            NoScrollGridView gvFirstFragmentOrderFollow,
            ImageView ivBrareZoRedDot,
            ImageView ivDynNew,
            ImageView ivFirstFragmentBrareZoAreaIcon,
            ImageView ivFirstFragmentGroupPerformanceIcon,
            ImageView ivFirstFragmentLysRecommendIcon,
            ImageView ivFirstFragmentMyStoreIcon,
            ImageView ivFirstFragmentPullNewIcon,
            ImageView ivFirstFragmentUserDynIcon,
            LinearLayout llFirstFragmentBroadcast,
            LinearLayout llFirstFragmentCommonFunctionContainer,
            HomeFirstFragmentNavigationBar navFragmentFirstV2,
            NestedScrollView nsvFirstFragment,
            PullToRefreshCustomLayout pullToRefreshFirstFragment,
            RecyclerView rvFirstFragmentDataBoard,
            SlideButton sbFirstFragmentV2,
            TextView tvBrareZoAreaTitle,
            BannerTextView tvFirstFragmentBroadcast,
            TextView tvFirstFragmentBroadcastMore,
            TextView tvFirstFragmentCertManagement,
            TextView tvFirstFragmentMonthSign,
            TextView tvFirstFragmentMonthSignMore,
            TextView tvFirstFragmentMustProcess,
            TextView tvFirstFragmentNewBdFinishPercent,
            TextView tvFirstFragmentNewBdGaoShouActiveNumFinish,
            TextView tvFirstFragmentNewBdGaoShouActiveNumTotal,
            TextView tvFirstFragmentNewBdGaoShouActiveStore,
            TextView tvFirstFragmentNewBdGaoShouGrouponNumFinish,
            TextView tvFirstFragmentNewBdGaoShouGrouponNumTotal,
            TextView tvFirstFragmentNewBdGaoShouGrouponStore,
            TextView tvFirstFragmentNewBdGaoShouOrderNumFinish,
            TextView tvFirstFragmentNewBdGaoShouOrderNumTotal,
            TextView tvFirstFragmentNewBdGaoShouOrderStore,
            TextView tvFirstFragmentNewBdGaoShouShouTuiNumFinish,
            TextView tvFirstFragmentNewBdGaoShouShouTuiNumTotal,
            TextView tvFirstFragmentNewBdGaoShouShoutuiStore,
            TextView tvFirstFragmentNewBdGaoShouTitle,
            TextView tvFirstFragmentNewBdNewHandNumFinish,
            TextView tvFirstFragmentNewBdNewHandNumTotal,
            TextView tvFirstFragmentNewBdNewHandStore,
            TextView tvFirstFragmentNewBdNewHandTitle,
            TextView tvFirstFragmentOrderFollow,
            TextView tvFirstFragmentOrderFollowTip,
            TextView tvGroupPerformanceAreaTitle,
            TextView tvLysRecommendTitle,
            TextView tvMyStoreAreaTitle,
            TextView tvUserDynamicTitle,
            View vFirstFragmentNewBdPercentFinish,
            View vFirstFragmentNewBdPercentTotal) {
        // The assignments have no null checks, so a null argument is stored as is and only fails
        // when the field is used.
        this.rootView = rootView;
        this.clBannerLayout = clBannerLayout;
        this.clBrareZoAreaLayout = clBrareZoAreaLayout;
        this.clCertContainer = clCertContainer;
        this.clFirstFragmentMonthSignContainer = clFirstFragmentMonthSignContainer;
        this.clGroupPerformanceAreaLayout = clGroupPerformanceAreaLayout;
        this.clLysRecommendLayout = clLysRecommendLayout;
        this.clMonthSignContainer = clMonthSignContainer;
        this.clMustProcessContainer = clMustProcessContainer;
        this.clMyStoreAreaLayout = clMyStoreAreaLayout;
        this.clNewBdLayout = clNewBdLayout;
        this.clNewBdNewHand = clNewBdNewHand;
        this.clOrderFollowContainer = clOrderFollowContainer;
        this.clPullNewLayout = clPullNewLayout;
        this.clUserDynamicLayout = clUserDynamicLayout;
        this.firstFragmentAdvertiseBanner = firstFragmentAdvertiseBanner;
        this.flDataBoardContainer = flDataBoardContainer;
        this.gvFirstFragmentCertManagement = gvFirstFragmentCertManagement;
        this.gvFirstFragmentMonthSign = gvFirstFragmentMonthSign;
        this.gvFirstFragmentMustProcess = gvFirstFragmentMustProcess;
        this.gvFirstFragmentOrderFollow = gvFirstFragmentOrderFollow;
        this.ivBrareZoRedDot = ivBrareZoRedDot;
        this.ivDynNew = ivDynNew;
        this.ivFirstFragmentBrareZoAreaIcon = ivFirstFragmentBrareZoAreaIcon;
        this.ivFirstFragmentGroupPerformanceIcon = ivFirstFragmentGroupPerformanceIcon;
        this.ivFirstFragmentLysRecommendIcon = ivFirstFragmentLysRecommendIcon;
        this.ivFirstFragmentMyStoreIcon = ivFirstFragmentMyStoreIcon;
        this.ivFirstFragmentPullNewIcon = ivFirstFragmentPullNewIcon;
        this.ivFirstFragmentUserDynIcon = ivFirstFragmentUserDynIcon;
        this.llFirstFragmentBroadcast = llFirstFragmentBroadcast;
        this.llFirstFragmentCommonFunctionContainer = llFirstFragmentCommonFunctionContainer;
        this.navFragmentFirstV2 = navFragmentFirstV2;
        this.nsvFirstFragment = nsvFirstFragment;
        this.pullToRefreshFirstFragment = pullToRefreshFirstFragment;
        this.rvFirstFragmentDataBoard = rvFirstFragmentDataBoard;
        this.sbFirstFragmentV2 = sbFirstFragmentV2;
        this.tvBrareZoAreaTitle = tvBrareZoAreaTitle;
        this.tvFirstFragmentBroadcast = tvFirstFragmentBroadcast;
        this.tvFirstFragmentBroadcastMore = tvFirstFragmentBroadcastMore;
        this.tvFirstFragmentCertManagement = tvFirstFragmentCertManagement;
        this.tvFirstFragmentMonthSign = tvFirstFragmentMonthSign;
        this.tvFirstFragmentMonthSignMore = tvFirstFragmentMonthSignMore;
        this.tvFirstFragmentMustProcess = tvFirstFragmentMustProcess;
        this.tvFirstFragmentNewBdFinishPercent = tvFirstFragmentNewBdFinishPercent;
        this.tvFirstFragmentNewBdGaoShouActiveNumFinish = tvFirstFragmentNewBdGaoShouActiveNumFinish;
        this.tvFirstFragmentNewBdGaoShouActiveNumTotal = tvFirstFragmentNewBdGaoShouActiveNumTotal;
        this.tvFirstFragmentNewBdGaoShouActiveStore = tvFirstFragmentNewBdGaoShouActiveStore;
        this.tvFirstFragmentNewBdGaoShouGrouponNumFinish = tvFirstFragmentNewBdGaoShouGrouponNumFinish;
        this.tvFirstFragmentNewBdGaoShouGrouponNumTotal = tvFirstFragmentNewBdGaoShouGrouponNumTotal;
        this.tvFirstFragmentNewBdGaoShouGrouponStore = tvFirstFragmentNewBdGaoShouGrouponStore;
        this.tvFirstFragmentNewBdGaoShouOrderNumFinish = tvFirstFragmentNewBdGaoShouOrderNumFinish;
        this.tvFirstFragmentNewBdGaoShouOrderNumTotal = tvFirstFragmentNewBdGaoShouOrderNumTotal;
        this.tvFirstFragmentNewBdGaoShouOrderStore = tvFirstFragmentNewBdGaoShouOrderStore;
        this.tvFirstFragmentNewBdGaoShouShouTuiNumFinish = tvFirstFragmentNewBdGaoShouShouTuiNumFinish;
        this.tvFirstFragmentNewBdGaoShouShouTuiNumTotal = tvFirstFragmentNewBdGaoShouShouTuiNumTotal;
        this.tvFirstFragmentNewBdGaoShouShoutuiStore = tvFirstFragmentNewBdGaoShouShoutuiStore;
        this.tvFirstFragmentNewBdGaoShouTitle = tvFirstFragmentNewBdGaoShouTitle;
        this.tvFirstFragmentNewBdNewHandNumFinish = tvFirstFragmentNewBdNewHandNumFinish;
        this.tvFirstFragmentNewBdNewHandNumTotal = tvFirstFragmentNewBdNewHandNumTotal;
        this.tvFirstFragmentNewBdNewHandStore = tvFirstFragmentNewBdNewHandStore;
        this.tvFirstFragmentNewBdNewHandTitle = tvFirstFragmentNewBdNewHandTitle;
        this.tvFirstFragmentOrderFollow = tvFirstFragmentOrderFollow;
        this.tvFirstFragmentOrderFollowTip = tvFirstFragmentOrderFollowTip;
        this.tvGroupPerformanceAreaTitle = tvGroupPerformanceAreaTitle;
        this.tvLysRecommendTitle = tvLysRecommendTitle;
        this.tvMyStoreAreaTitle = tvMyStoreAreaTitle;
        this.tvUserDynamicTitle = tvUserDynamicTitle;
        this.vFirstFragmentNewBdPercentFinish = vFirstFragmentNewBdPercentFinish;
        this.vFirstFragmentNewBdPercentTotal = vFirstFragmentNewBdPercentTotal;
    }

    /**
     * Returns the private rootView, a ConstraintLayout, while the other bindings return a
     * DrawerLayout root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
