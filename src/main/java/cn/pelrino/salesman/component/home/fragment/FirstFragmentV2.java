/*
 * Builds and runs a home screen: it inflates one layout, looks up every view of it into a
 * HomeFragmentFirstV2Binding, and puts four grid adapters and a three-column data board on those
 * views. initData, a HomeRefreshEvent and refreshHome all load the banner and the home config
 * through HomeBannerHelper, handing this fragment to the callbacks. Each onResume sends separate
 * requests for a new-dynamic flag, password expiry and, when the menu allows it, a blank-note
 * count; that count and the IM unread count together decide a red dot. The day and month data
 * board loads share the params map and fill the same adapter. onViewCreated and onResume read
 * binding, so it must be built first; the event bus registration made in onViewCreated is undone
 * in onDestroy.
 */
package cn.pelrino.salesman.component.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;
import app.base.BaseFragment;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.main.core.databinding.HomeFragmentFirstV2Binding;
import app.session.UserSession;
import app.main.core.feature.account.api.AccountApi;
import app.main.core.feature.account.model.PasswordExpireInfo;
import app.chat.event.ImEvent;
import app.chat.room.ImChatRepository;
import cn.pelrino.salesman.component.home.stats.DataBoardAdapter;
import cn.pelrino.salesman.component.home.stats.GridMenuAdapter;
import cn.pelrino.salesman.component.home.stats.MustProcessListAdapter;
import cn.pelrino.salesman.component.home.stats.OrderFollowAdapter;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.home.api.HomeTaskHelper;
import app.main.core.feature.home.event.ConfirmClickListener;
import app.main.core.feature.home.event.EventStatus;
import app.main.core.feature.home.event.HomeRefreshEvent;
import app.main.core.feature.home.listener.BlankNoteClickListener;
import app.main.core.feature.home.listener.BroadcastItemClickListener;
import app.main.core.feature.home.listener.BroadcastMoreClickListener;
import app.main.core.feature.home.listener.CertManagementItemClickListener;
import app.main.core.feature.home.listener.ExpireHintClickListener;
import app.main.core.feature.home.listener.GroupPerformanceClickListener;
import app.main.core.feature.home.listener.HomeBannerCallback;
import app.home.click.HomeConfigListener;
import app.main.core.feature.home.listener.HomeRefreshListener;
import app.main.core.feature.home.listener.HomeScrollListener;
import app.home.click.ItemUrlClickListener;
import app.main.core.feature.home.listener.LysRecommendClickListener;
import app.main.core.feature.home.listener.MustProcessItemClickListener;
import app.main.core.feature.home.listener.MyStoreClickListener;
import app.main.core.feature.home.listener.OrderFollowItemClickListener;
import app.main.core.feature.home.listener.OrderFollowTipClickListener;
import app.main.core.feature.home.listener.PullNewClickListener;
import app.home.click.SlideToggleListener;
import app.main.core.feature.home.listener.UserDynamicClickListener;
import app.home.model.AppMenu;
import app.home.model.ExistenceFlag;
import app.home.model.Message2;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.AdvertiseCardView;
import cn.pelrino.salesman.base.widgets.BannerTextView;
import cn.pelrino.salesman.base.widgets.NoScrollGridView;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.component.home.widget.HomeFirstFragmentNavigationBar;
import cn.pelrino.salesman.component.home.widget.SlideButton;

import app.util.AppUtils;

import app.ui.base.BaseActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.common.util.StatusBarUtil;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FirstFragmentV2 extends BaseFragment {

    /**
     * Holds every view of the inflated layout. It is set in onCreateView, and the request
     * callbacks, the event handlers and the static getBinding read it from there, so it is null
     * until onCreateView has inflated the layout.
     */
    public HomeFragmentFirstV2Binding binding;
    /**
     * Set from the blank-note count response in onResume. It is combined with the IM unread count
     * wherever the red dot on the blank-note area is recomputed: in that response and in
     * event(ImEvent).
     */
    public boolean hasBlankNotes;
    public ArrayList<Message2> messages = new ArrayList<>();
    /**
     * Request parameters shared by both data board loads. initData puts statType once, and each
     * load puts salesId again before it sends, so any key stays in the map from one request to the
     * next.
     */
    public HashMap<String, Object> params = new HashMap<>();
    public String keyword = "";
    /**
     * Backs the cert management grid. It is created in onViewCreated and is null until then.
     */
    public GridMenuAdapter certAdapter;
    public String sortKey = "";
    /**
     * Copied into dataBoardAdapter.showAll after each successful data board load, so changing it
     * takes effect only on the next load.
     */
    public boolean showAll = true;
    /**
     * Read in onResume. The blank-note count is requested only when this menu exists and its home
     * page menu has homepageCreditpayArea set; while it is null that request is skipped.
     */
    public AppMenu appMenu;
    /**
     * Backs the must-process grid. It is created in onViewCreated with its own item layout.
     */
    public MustProcessListAdapter mustProcessAdapter;
    
    /**
     * Backs the order-follow grid. It is created in onViewCreated with its own item layout.
     */
    public OrderFollowAdapter orderFollowAdapter;

    /**
     * A second GridMenuAdapter for the month sign grid. It is built with the same item layout as
     * certAdapter.
     */
    public GridMenuAdapter monthSignAdapter;

    /**
     * Backs the three-column data board RecyclerView. Both data board loads replace its data and
     * then notify it.
     */
    public DataBoardAdapter dataBoardAdapter;

    // Which period the data board shows (the day/month switch); the month sign grid's page.
    public boolean isThisDay = true;
    public String jumpUrl;

    /**
     * The day view of the data board goes through loadDataBoard.
     */
    public final void showThisDayData() {
        loadDataBoard();
    }

    /**
     * The month view of the data board goes through loadDataBoardByType, which uses the same
     * params and the same UI update.
     */
    public final void showThisMonthData() {
        loadDataBoardByType();
    }

    /**
     * Starts the banner load, stores the statistics type the data board requests will send, then
     * starts the home config load. The calls return before the responses arrive.
     */
    @Override
    public void initData() {
        HomeBannerHelper.load(new HomeBannerCallback(this));
        // Managers get statType 2 and everyone else gets 1. For example, when
        // UserSession.isManager() is true the data board requests carry statType=2. refreshHome
        // and the refresh event do not put this key again, so the value set here stays in params.
        params.put("statType", UserSession.isManager() ? 2 : 1);
        // The config load with argument 1 reports to HomeConfigListener, which receives this
        // fragment.
        HomeBannerHelper.load(1, new HomeConfigListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With no inflater, nothing is inflated and the root of the binding already held in the
        // field is returned.
        if (layoutInflater != null) {
            // Inflates without attaching to viewGroup (attachToRoot false), so the caller decides
            // where the root goes.
            View view = layoutInflater.inflate(R.layout.home_fragment_first_v2, viewGroup, false);
            String missingId;
            // Binds every view of the layout; on the first missing one, its id name is reported
            bind: {
                // Each lookup is followed by a null check that breaks out of the bind block. The
                // first view not found in the layout stops binding, and no later lookup runs.
                ConstraintLayout clBannerLayout = view.findViewById(R.id.cl_banner_layout);
                if (clBannerLayout == null) { missingId = "clBannerLayout"; break bind; }
                ConstraintLayout clBrareZoAreaLayout = view.findViewById(R.id.cl_brare_zo_area_layout);
                if (clBrareZoAreaLayout == null) { missingId = "clBrareZoAreaLayout"; break bind; }
                ConstraintLayout clCertContainer = view.findViewById(R.id.cl_cert_container);
                if (clCertContainer == null) { missingId = "clCertContainer"; break bind; }
                ConstraintLayout clFirstFragmentMonthSignContainer = view.findViewById(R.id.cl_first_fragment_month_sign_container);
                if (clFirstFragmentMonthSignContainer == null) { missingId = "clFirstFragmentMonthSignContainer"; break bind; }
                ConstraintLayout clGroupPerformanceAreaLayout = view.findViewById(R.id.cl_group_performance_area_layout);
                if (clGroupPerformanceAreaLayout == null) { missingId = "clGroupPerformanceAreaLayout"; break bind; }
                ConstraintLayout clLysRecommendLayout = view.findViewById(R.id.cl_lys_recommend_layout);
                if (clLysRecommendLayout == null) { missingId = "clLysRecommendLayout"; break bind; }
                ConstraintLayout clMonthSignContainer = view.findViewById(R.id.cl_month_sign_container);
                if (clMonthSignContainer == null) { missingId = "clMonthSignContainer"; break bind; }
                ConstraintLayout clMustProcessContainer = view.findViewById(R.id.cl_must_process_container);
                if (clMustProcessContainer == null) { missingId = "clMustProcessContainer"; break bind; }
                ConstraintLayout clMyStoreAreaLayout = view.findViewById(R.id.cl_my_store_area_layout);
                if (clMyStoreAreaLayout == null) { missingId = "clMyStoreAreaLayout"; break bind; }
                ConstraintLayout clNewBdLayout = view.findViewById(R.id.cl_new_bd_layout);
                if (clNewBdLayout == null) { missingId = ""; break bind; }
                ConstraintLayout clNewBdNewHand = view.findViewById(R.id.cl_new_bd_new_hand);
                if (clNewBdNewHand == null) { missingId = "clNewBdNewHand"; break bind; }
                ConstraintLayout clOrderFollowContainer = view.findViewById(R.id.cl_order_follow_container);
                if (clOrderFollowContainer == null) { missingId = "clOrderFollowContainer"; break bind; }
                ConstraintLayout clPullNewLayout = view.findViewById(R.id.cl_pull_new_layout);
                if (clPullNewLayout == null) { missingId = "clPullNewLayout"; break bind; }
                ConstraintLayout clUserDynamicLayout = view.findViewById(R.id.cl_user_dynamic_layout);
                if (clUserDynamicLayout == null) { missingId = "clUserDynamicLayout"; break bind; }
                AdvertiseCardView firstFragmentAdvertiseBanner = view.findViewById(R.id.first_fragment_advertise_banner);
                if (firstFragmentAdvertiseBanner == null) { missingId = "firstFragmentAdvertiseBanner"; break bind; }
                FrameLayout flDataBoardContainer = view.findViewById(R.id.fl_data_board_container);
                if (flDataBoardContainer == null) { missingId = "flDataBoardContainer"; break bind; }
                NoScrollGridView gvFirstFragmentCertManagement = view.findViewById(R.id.gv_first_fragment_cert_management);
                if (gvFirstFragmentCertManagement == null) { missingId = "gvFirstFragmentCertManagement"; break bind; }
                NoScrollGridView gvFirstFragmentMonthSign = view.findViewById(R.id.gv_first_fragment_month_sign);
                if (gvFirstFragmentMonthSign == null) { missingId = "gvFirstFragmentMonthSign"; break bind; }
                NoScrollGridView gvFirstFragmentMustProcess = view.findViewById(R.id.gv_first_fragment_must_process);
                if (gvFirstFragmentMustProcess == null) { missingId = "gvFirstFragmentMustProcess"; break bind; }
                NoScrollGridView gvFirstFragmentOrderFollow = view.findViewById(R.id.gv_first_fragment_order_follow);
                if (gvFirstFragmentOrderFollow == null) { missingId = "gvFirstFragmentOrderFollow"; break bind; }
                ImageView ivBrareZoRedDot = view.findViewById(R.id.iv_brare_zo_red_dot);
                if (ivBrareZoRedDot == null) { missingId = "ivBrareZoRedDot"; break bind; }
                ImageView ivDynNew = view.findViewById(R.id.iv_dyn_new);
                if (ivDynNew == null) { missingId = ""; break bind; }
                ImageView ivFirstFragmentBrareZoAreaIcon = view.findViewById(R.id.iv_first_fragment_brare_zo_area_icon);
                if (ivFirstFragmentBrareZoAreaIcon == null) { missingId = "ivFirstFragmentBrareZoAreaIcon"; break bind; }
                ImageView ivFirstFragmentGroupPerformanceIcon = view.findViewById(R.id.iv_first_fragment_group_performance_icon);
                if (ivFirstFragmentGroupPerformanceIcon == null) { missingId = "ivFirstFragmentGroupPerformanceIcon"; break bind; }
                ImageView ivFirstFragmentLysRecommendIcon = view.findViewById(R.id.iv_first_fragment_lys_recommend_icon);
                if (ivFirstFragmentLysRecommendIcon == null) { missingId = "ivFirstFragmentLysRecommendIcon"; break bind; }
                ImageView ivFirstFragmentMyStoreIcon = view.findViewById(R.id.iv_first_fragment_my_store_icon);
                if (ivFirstFragmentMyStoreIcon == null) { missingId = "ivFirstFragmentMyStoreIcon"; break bind; }
                ImageView ivFirstFragmentPullNewIcon = view.findViewById(R.id.iv_first_fragment_pull_new_icon);
                if (ivFirstFragmentPullNewIcon == null) { missingId = "ivFirstFragmentPullNewIcon"; break bind; }
                ImageView ivFirstFragmentUserDynIcon = view.findViewById(R.id.iv_first_fragment_user_dyn_icon);
                if (ivFirstFragmentUserDynIcon == null) { missingId = "ivFirstFragmentUserDynIcon"; break bind; }
                LinearLayout llFirstFragmentBroadcast = view.findViewById(R.id.ll_first_fragment_broadcast);
                if (llFirstFragmentBroadcast == null) { missingId = "llFirstFragmentBroadcast"; break bind; }
                LinearLayout llFirstFragmentCommonFunctionContainer = view.findViewById(R.id.ll_first_fragment_common_function_container);
                if (llFirstFragmentCommonFunctionContainer == null) { missingId = "llFirstFragmentCommonFunctionContainer"; break bind; }
                HomeFirstFragmentNavigationBar navFragmentFirstV2 = view.findViewById(R.id.nav_fragment_first_v2);
                if (navFragmentFirstV2 == null) { missingId = "navFragmentFirstV2"; break bind; }
                NestedScrollView nsvFirstFragment = view.findViewById(R.id.nsv_first_fragment);
                if (nsvFirstFragment == null) { missingId = "nsvFirstFragment"; break bind; }
                PullToRefreshCustomLayout pullToRefreshFirstFragment = view.findViewById(R.id.pull_to_refresh_first_fragment);
                if (pullToRefreshFirstFragment == null) { missingId = "pullToRefreshFirstFragment"; break bind; }
                RecyclerView rvFirstFragmentDataBoard = view.findViewById(R.id.rv_first_fragment_data_board);
                if (rvFirstFragmentDataBoard == null) { missingId = "rvFirstFragmentDataBoard"; break bind; }
                SlideButton sbFirstFragmentV2 = view.findViewById(R.id.sb_first_fragment_v2);
                if (sbFirstFragmentV2 == null) { missingId = "sbFirstFragmentV2"; break bind; }
                TextView tvBrareZoAreaTitle = view.findViewById(R.id.tv_brare_zo_area_title);
                if (tvBrareZoAreaTitle == null) { missingId = "tvBrareZoAreaTitle"; break bind; }
                BannerTextView tvFirstFragmentBroadcast = view.findViewById(R.id.tv_first_fragment_broadcast);
                if (tvFirstFragmentBroadcast == null) { missingId = "tvFirstFragmentBroadcast"; break bind; }
                TextView tvFirstFragmentBroadcastMore = view.findViewById(R.id.tv_first_fragment_broadcast_more);
                if (tvFirstFragmentBroadcastMore == null) { missingId = "tvFirstFragmentBroadcastMore"; break bind; }
                TextView tvFirstFragmentCertManagement = view.findViewById(R.id.tv_first_fragment_cert_management);
                if (tvFirstFragmentCertManagement == null) { missingId = "tvFirstFragmentCertManagement"; break bind; }
                TextView tvFirstFragmentMonthSign = view.findViewById(R.id.tv_first_fragment_month_sign);
                if (tvFirstFragmentMonthSign == null) { missingId = "tvFirstFragmentMonthSign"; break bind; }
                TextView tvFirstFragmentMonthSignMore = view.findViewById(R.id.tv_first_fragment_month_sign_more);
                if (tvFirstFragmentMonthSignMore == null) { missingId = "tvFirstFragmentMonthSignMore"; break bind; }
                TextView tvFirstFragmentMustProcess = view.findViewById(R.id.tv_first_fragment_must_process);
                if (tvFirstFragmentMustProcess == null) { missingId = "tvFirstFragmentMustProcess"; break bind; }
                TextView tvFirstFragmentNewBdFinishPercent = view.findViewById(R.id.tv_first_fragment_new_bd_finish_percent);
                if (tvFirstFragmentNewBdFinishPercent == null) { missingId = "tvFirstFragmentNewBdFinishPercent"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouActiveNumFinish = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_active_num_finish);
                if (tvFirstFragmentNewBdGaoShouActiveNumFinish == null) { missingId = "tvFirstFragmentNewBdGaoShouActiveNumFinish"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouActiveNumTotal = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_active_num_total);
                if (tvFirstFragmentNewBdGaoShouActiveNumTotal == null) { missingId = "tvFirstFragmentNewBdGaoShouActiveNumTotal"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouActiveStore = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_active_store);
                if (tvFirstFragmentNewBdGaoShouActiveStore == null) { missingId = "tvFirstFragmentNewBdGaoShouActiveStore"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouGrouponNumFinish = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_groupon_num_finish);
                if (tvFirstFragmentNewBdGaoShouGrouponNumFinish == null) { missingId = "tvFirstFragmentNewBdGaoShouGrouponNumFinish"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouGrouponNumTotal = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_groupon_num_total);
                if (tvFirstFragmentNewBdGaoShouGrouponNumTotal == null) { missingId = "tvFirstFragmentNewBdGaoShouGrouponNumTotal"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouGrouponStore = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_groupon_store);
                if (tvFirstFragmentNewBdGaoShouGrouponStore == null) { missingId = "tvFirstFragmentNewBdGaoShouGrouponStore"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouOrderNumFinish = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_order_num_finish);
                if (tvFirstFragmentNewBdGaoShouOrderNumFinish == null) { missingId = "tvFirstFragmentNewBdGaoShouOrderNumFinish"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouOrderNumTotal = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_order_num_total);
                if (tvFirstFragmentNewBdGaoShouOrderNumTotal == null) { missingId = "tvFirstFragmentNewBdGaoShouOrderNumTotal"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouOrderStore = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_order_store);
                if (tvFirstFragmentNewBdGaoShouOrderStore == null) { missingId = "tvFirstFragmentNewBdGaoShouOrderStore"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouShouTuiNumFinish = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_shou_tui_num_finish);
                if (tvFirstFragmentNewBdGaoShouShouTuiNumFinish == null) { missingId = "tvFirstFragmentNewBdGaoShouShouTuiNumFinish"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouShouTuiNumTotal = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_shou_tui_num_total);
                if (tvFirstFragmentNewBdGaoShouShouTuiNumTotal == null) { missingId = "tvFirstFragmentNewBdGaoShouShouTuiNumTotal"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouShoutuiStore = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_shoutui_store);
                if (tvFirstFragmentNewBdGaoShouShoutuiStore == null) { missingId = "tvFirstFragmentNewBdGaoShouShoutuiStore"; break bind; }
                TextView tvFirstFragmentNewBdGaoShouTitle = view.findViewById(R.id.tv_first_fragment_new_bd_gao_shou_title);
                if (tvFirstFragmentNewBdGaoShouTitle == null) { missingId = "tvFirstFragmentNewBdGaoShouTitle"; break bind; }
                TextView tvFirstFragmentNewBdNewHandNumFinish = view.findViewById(R.id.tv_first_fragment_new_bd_new_hand_num_finish);
                if (tvFirstFragmentNewBdNewHandNumFinish == null) { missingId = "tvFirstFragmentNewBdNewHandNumFinish"; break bind; }
                TextView tvFirstFragmentNewBdNewHandNumTotal = view.findViewById(R.id.tv_first_fragment_new_bd_new_hand_num_total);
                if (tvFirstFragmentNewBdNewHandNumTotal == null) { missingId = "tvFirstFragmentNewBdNewHandNumTotal"; break bind; }
                TextView tvFirstFragmentNewBdNewHandStore = view.findViewById(R.id.tv_first_fragment_new_bd_new_hand_store);
                if (tvFirstFragmentNewBdNewHandStore == null) { missingId = "tvFirstFragmentNewBdNewHandStore"; break bind; }
                TextView tvFirstFragmentNewBdNewHandTitle = view.findViewById(R.id.tv_first_fragment_new_bd_new_hand_title);
                if (tvFirstFragmentNewBdNewHandTitle == null) { missingId = "tvFirstFragmentNewBdNewHandTitle"; break bind; }
                TextView tvFirstFragmentOrderFollow = view.findViewById(R.id.tv_first_fragment_order_follow);
                if (tvFirstFragmentOrderFollow == null) { missingId = "tvFirstFragmentOrderFollow"; break bind; }
                TextView tvFirstFragmentOrderFollowTip = view.findViewById(R.id.tv_first_fragment_order_follow_tip);
                if (tvFirstFragmentOrderFollowTip == null) { missingId = "tvFirstFragmentOrderFollowTip"; break bind; }
                TextView tvGroupPerformanceAreaTitle = view.findViewById(R.id.tv_group_performance_area_title);
                if (tvGroupPerformanceAreaTitle == null) { missingId = "tvGroupPerformanceAreaTitle"; break bind; }
                TextView tvLysRecommendTitle = view.findViewById(R.id.tv_lys_recommend_title);
                if (tvLysRecommendTitle == null) { missingId = "tvLysRecommendTitle"; break bind; }
                TextView tvMyStoreAreaTitle = view.findViewById(R.id.tv_my_store_area_title);
                if (tvMyStoreAreaTitle == null) { missingId = "tvMyStoreAreaTitle"; break bind; }
                TextView tvUserDynamicTitle = view.findViewById(R.id.tv_user_dynamic_title);
                if (tvUserDynamicTitle == null) { missingId = "tvUserDynamicTitle"; break bind; }
                View vFirstFragmentNewBdPercentFinish = view.findViewById(R.id.v_first_fragment_new_bd_percent_finish);
                if (vFirstFragmentNewBdPercentFinish == null) { missingId = "vFirstFragmentNewBdPercentFinish"; break bind; }
                View vFirstFragmentNewBdPercentTotal = view.findViewById(R.id.v_first_fragment_new_bd_percent_total);
                if (vFirstFragmentNewBdPercentTotal == null) { missingId = "vFirstFragmentNewBdPercentTotal"; break bind; }

                // The root is cast to ConstraintLayout, so the layout's top element must be one.
                // The remaining arguments follow the same order as the lookups above, and the
                // constructor takes them by position.
                binding = new HomeFragmentFirstV2Binding((ConstraintLayout) view, clBannerLayout,
                        clBrareZoAreaLayout, clCertContainer, clFirstFragmentMonthSignContainer,
                        clGroupPerformanceAreaLayout, clLysRecommendLayout, clMonthSignContainer,
                        clMustProcessContainer, clMyStoreAreaLayout, clNewBdLayout, clNewBdNewHand,
                        clOrderFollowContainer, clPullNewLayout, clUserDynamicLayout,
                        firstFragmentAdvertiseBanner, flDataBoardContainer, gvFirstFragmentCertManagement,
                        gvFirstFragmentMonthSign, gvFirstFragmentMustProcess, gvFirstFragmentOrderFollow,
                        ivBrareZoRedDot, ivDynNew, ivFirstFragmentBrareZoAreaIcon,
                        ivFirstFragmentGroupPerformanceIcon, ivFirstFragmentLysRecommendIcon,
                        ivFirstFragmentMyStoreIcon, ivFirstFragmentPullNewIcon, ivFirstFragmentUserDynIcon,
                        llFirstFragmentBroadcast, llFirstFragmentCommonFunctionContainer, navFragmentFirstV2,
                        nsvFirstFragment, pullToRefreshFirstFragment, rvFirstFragmentDataBoard,
                        sbFirstFragmentV2, tvBrareZoAreaTitle, tvFirstFragmentBroadcast,
                        tvFirstFragmentBroadcastMore, tvFirstFragmentCertManagement, tvFirstFragmentMonthSign,
                        tvFirstFragmentMonthSignMore, tvFirstFragmentMustProcess,
                        tvFirstFragmentNewBdFinishPercent, tvFirstFragmentNewBdGaoShouActiveNumFinish,
                        tvFirstFragmentNewBdGaoShouActiveNumTotal, tvFirstFragmentNewBdGaoShouActiveStore,
                        tvFirstFragmentNewBdGaoShouGrouponNumFinish, tvFirstFragmentNewBdGaoShouGrouponNumTotal,
                        tvFirstFragmentNewBdGaoShouGrouponStore, tvFirstFragmentNewBdGaoShouOrderNumFinish,
                        tvFirstFragmentNewBdGaoShouOrderNumTotal, tvFirstFragmentNewBdGaoShouOrderStore,
                        tvFirstFragmentNewBdGaoShouShouTuiNumFinish, tvFirstFragmentNewBdGaoShouShouTuiNumTotal,
                        tvFirstFragmentNewBdGaoShouShoutuiStore, tvFirstFragmentNewBdGaoShouTitle,
                        tvFirstFragmentNewBdNewHandNumFinish, tvFirstFragmentNewBdNewHandNumTotal,
                        tvFirstFragmentNewBdNewHandStore, tvFirstFragmentNewBdNewHandTitle,
                        tvFirstFragmentOrderFollow, tvFirstFragmentOrderFollowTip, tvGroupPerformanceAreaTitle,
                        tvLysRecommendTitle, tvMyStoreAreaTitle, tvUserDynamicTitle,
                        vFirstFragmentNewBdPercentFinish, vFirstFragmentNewBdPercentTotal);
                // Returns the new root only after every lookup succeeded and binding has been
                // assigned.
                return binding.getRoot();
            }
            // Reached only by a break out of the bind block. It throws with the id name recorded
            // at that lookup, and binding keeps its earlier value.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return binding.getRoot();
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, which lets the banner and config
     * callbacks touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(HomeRefreshEvent eventBo) {
        // An event whose refresh flag is false is ignored.
        if (eventBo.refresh) {
            HomeBannerHelper.load(new HomeBannerCallback(this));
            HomeBannerHelper.load(1, new HomeConfigListener(this));
        }
    }

    /**
     * Sends three independent requests. Their responses can arrive in any order, and each callback
     * updates only its own view or dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returns before any request when the fragment has no activity, so requireActivity below
        // cannot throw.
        if (getActivity() == null) {
            Log.e(FirstFragmentV2.class.getSimpleName(), "homeActivity is destroy");
            return;
        }
        Activity requireActivity = requireActivity();
        // A finishing host also stops the requests, so no callback opens a dialog or touches views
        // for a host that is closing.
        if (requireActivity.isFinishing()) {
            Log.e(FirstFragmentV2.class.getSimpleName(), "homeActivity is destroy");
            return;
        }

        // The saved time and the current time are compared in seconds
        Long beginTime = (Long) Utils.getPref("user_dyn_save_time", Long.TYPE, Long.valueOf(AppUtils.getTodayStartMillisGmt8() / 1000));
        // Clamps the start of the query to today. For example, if today starts at 1,000,000 s and
        // the saved value is 999,000, beginTime becomes 1,000,000, while a saved 1,000,500 is
        // kept. New dynamics are therefore only looked for from today on.
        if (beginTime < AppUtils.getTodayStartMillisGmt8() / 1000) {
            beginTime = Long.valueOf(AppUtils.getTodayStartMillisGmt8() / 1000);
        }
        HomeTaskHelper.checkNewDynamic(beginTime.longValue(), new RequestCallback() {
            @Override
            public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                // The new-dynamic marker starts as GONE (8) and becomes VISIBLE (0) only when the
                // response object is an ExistenceFlag with exist set. A null object leaves it
                // hidden.
                ImageView imageView = binding.ivDynNew;
                int i = 8;
                if (obj != null && ((ExistenceFlag) obj).exist) {
                    i = 0;
                }
                imageView.setVisibility(i);
            }

            @Override
            public void onFailure(String str, String str2, String str3) {
                // Shows the second failure string as a toast.
                FirstFragmentV2.showToast(FirstFragmentV2.this, str2);
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }

            @Override
            public void onError(String str) {
            }
        });
        // Checks whether the account password expires soon; failures and errors are ignored here.
        AccountApi.checkPasswordExpire(new RequestCallback() {
            @Override
            public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                PasswordExpireInfo expireInfo = (PasswordExpireInfo) obj;
                // The dialog is considered only when expiry is flagged as soon and at most 15 days
                // remain. For example, 15 remaining days qualifies and 16 does not.
                if (expireInfo != null && expireInfo.expiredSoon && expireInfo.expiredRemainDay <= 15) {
                    FragmentActivity activity = FirstFragmentV2.this.getActivity();
                    // With no activity, no dialog is built, and the daily flag below is not
                    // written either.
                    ConfirmDialog confirmDialog = activity != null ? new ConfirmDialog(activity) : null;
                    // The message embeds the remaining day count and is passed both to the dialog
                    // and to the button listener.
                    String sb = "你好！你的密码将在" + expireInfo.expiredRemainDay
                            + "天后过期，请在失效前及时前往业务管理后台修改密码，密码失效后将无法登录系统，为了保障你的账号安全，请及时处理。";
                    if (confirmDialog != null) {
                        confirmDialog.setContent("", sb);
                        // The single blue button gets the message and the dialog, so its listener
                        // can act on both.
                        confirmDialog.addButton("", ConfirmDialog.DialogButtonStyle.BLUE, new ExpireHintClickListener(sb, confirmDialog));
                        // Shows the dialog at most once per day. The stored flag is compared with
                        // today's date string, and the dialog shows only if the flag is empty or
                        // differs.
                        String str4 = (String) Utils.getPrefDefault("FLAG_EXPIRE_ACCOUNT_HINT", String.class);
                        String today = DateUtils.format(new Date(), "");
                        if (TextUtils.isEmpty(str4) || !TextUtils.equals(today, str4)) {
                            confirmDialog.show();
                        }
                        // The flag is written whether or not the dialog was shown. Later resumes
                        // on the same day find today's date and skip the dialog.
                        Utils.putPref("FLAG_EXPIRE_ACCOUNT_HINT", today);
                    }
                }
            }

            @Override
            public void onFailure(String str, String str2, String str3) {
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }

            @Override
            public void onError(String str) {
            }
        });
        // Copies the field into a local, so the checks below read one value.
        AppMenu appMenu = this.appMenu;
        if (appMenu != null) {
            AppMenu.HomePageMenu homePageMenu = appMenu.appMenuHomePage;
            if (homePageMenu != null && homePageMenu.homepageCreditpayArea) {
                RequestCallback listener = new RequestCallback() {
                    @Override
                    public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                    }

                    @Override
                    public void onFailure(String str, String str2, String str3) {
                    }

                    // All handling happens in onResponse, and onSuccess and onFailure do nothing
                    // for this request.
                    @Override
                    public boolean onResponse(ApiResponse apiResponse) {
                        // Acts only when the response code equals "40001"; any other code, or a
                        // null response, leaves hasBlankNotes and the red dot unchanged.
                        if ("40001".equals(apiResponse != null ? apiResponse.code : null)) {
                            // The data must parse as an integer, or Integer.parseInt throws
                            // NumberFormatException. For example, data "3" sets hasBlankNotes true
                            // and "0" sets it false.
                            FirstFragmentV2.this.hasBlankNotes = Integer.parseInt(apiResponse.data.toString()) > 0;

                            ImageView ivBrareZoRedDot;
                            // The red dot is hidden (GONE) only when there are no unread IM
                            // messages and no blank notes; either one alone shows it.
                            // event(ImEvent) applies the same rule.
                            if (ImChatRepository.getInstance().getUnreadCount() == 0 && !FirstFragmentV2.this.hasBlankNotes) {
                                ivBrareZoRedDot = binding.ivBrareZoRedDot;
                                ivBrareZoRedDot.setVisibility(8);
                            } else {
                                ivBrareZoRedDot = binding.ivBrareZoRedDot;
                                ivBrareZoRedDot.setVisibility(0);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onError(String str) {
                    }
                };
                // Requests the blank-note count with empty parameters; the response is handled by
                // the listener above.
                new ApiRequest().send(null, ApiUrls.BLANK_NOTE_COUNT, new RequestParams(), listener);
            }
        }
    }

    /**
     * Runs after binding exists. It puts adapters and listeners on the bound views, then registers
     * the fragment for event bus delivery.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Top padding equal to the status bar height keeps the navigation bar's content below the
        // status bar.
        binding.navFragmentFirstV2.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
        // Prepares the pull-to-refresh layout before its refresh listener is set further down.
        binding.pullToRefreshFirstFragment.init();

        Context requireContext = requireContext();
        // Each grid gets an adapter built with the fragment's context and an item layout. The
        // adapter is kept in a field, so later loads can fill it.
        mustProcessAdapter = new MustProcessListAdapter(requireContext, R.layout.home_fragment_first_must_process_item);
        GridView gridView = binding.gvFirstFragmentMustProcess;
        gridView.setAdapter(mustProcessAdapter);

        // Sets the drawable used for the advertise banner's indicator points.
        binding.firstFragmentAdvertiseBanner.setPointDrawableResId(R.drawable.common_adapter_grid_line_shape);

        Context requireContext2 = requireContext();
        orderFollowAdapter = new OrderFollowAdapter(requireContext2, R.layout.home_fragment_first_order_follow_item);
        GridView gridView2 = binding.gvFirstFragmentOrderFollow;
        gridView2.setAdapter(orderFollowAdapter);

        Context requireContext3 = requireContext();
        certAdapter = new GridMenuAdapter(requireContext3, R.layout.home_fragment_first_cert_management_item);
        GridView gridView3 = binding.gvFirstFragmentCertManagement;
        gridView3.setAdapter(certAdapter);

        Context requireContext4 = requireContext();
        // The month sign grid reuses the cert management item layout, so both grids show items in
        // the same form.
        monthSignAdapter = new GridMenuAdapter(requireContext4, R.layout.home_fragment_first_cert_management_item);
        GridView gridView4 = binding.gvFirstFragmentMonthSign;
        gridView4.setAdapter(monthSignAdapter);

        // The data board starts with an empty list, and a later successful load replaces it
        // through setData.
        ArrayList arrayList = new ArrayList();
        dataBoardAdapter = new DataBoardAdapter(arrayList);
        RecyclerView recyclerView = binding.rvFirstFragmentDataBoard;
        final Context requireContext5 = requireContext();
        // Three columns with vertical scrolling turned off, so the NestedScrollView scrolls the
        // whole page instead of the board. For example, 7 items lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext5, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        RecyclerView recyclerView2 = binding.rvFirstFragmentDataBoard;
        recyclerView2.setAdapter(dataBoardAdapter);

        // Each listener receives this fragment, so its handling can use the fragment's fields and
        // static helpers.
        binding.pullToRefreshFirstFragment.setOnPullToRefreshListener(new HomeRefreshListener(this));
        binding.nsvFirstFragment.setOnScrollChangeListener(new HomeScrollListener(this));
        binding.tvFirstFragmentBroadcast.setOnItemClick(new BroadcastItemClickListener(this));
        binding.tvFirstFragmentBroadcastMore.setOnClickListener(new BroadcastMoreClickListener(this));
        GridView gridView5 = binding.gvFirstFragmentMustProcess;
        gridView5.setOnItemClickListener(new MustProcessItemClickListener(this));
        binding.clGroupPerformanceAreaLayout.setOnClickListener(new GroupPerformanceClickListener(this));
        binding.clMyStoreAreaLayout.setOnClickListener(new MyStoreClickListener(this));
        binding.clPullNewLayout.setOnClickListener(new PullNewClickListener(this));
        binding.clUserDynamicLayout.setOnClickListener(new UserDynamicClickListener(this));
        binding.clLysRecommendLayout.setOnClickListener(new LysRecommendClickListener(this));
        binding.clBrareZoAreaLayout.setOnClickListener(new BlankNoteClickListener(this));
        binding.tvFirstFragmentOrderFollowTip.setOnClickListener(new OrderFollowTipClickListener(this));
        GridView gridView6 = binding.gvFirstFragmentOrderFollow;
        gridView6.setOnItemClickListener(new OrderFollowItemClickListener(this));
        GridView gridView7 = binding.gvFirstFragmentCertManagement;
        gridView7.setOnItemClickListener(new CertManagementItemClickListener(this));
        GridView gridView8 = binding.gvFirstFragmentMonthSign;
        gridView8.setOnItemClickListener(new ItemUrlClickListener(this));
        // The slide button's listener also receives this fragment, which holds isThisDay and the
        // day and month load methods.
        binding.sbFirstFragmentV2.setOnSlideButtonClicked(new SlideToggleListener(this));
        // Registration comes last, after all views and adapters are in place. An event delivered
        // right away can then use them; onDestroy removes it.
        EventBusHelper.register(this);
    }

    /**
     * Delivered on the main thread. Only an event type of 9 recomputes the red dot, with the same
     * unread-or-blank-notes rule used in onResume; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(ImEvent imEvent) {
        int eventCode = imEvent.type;

        if (eventCode == 9) {
            ImageView ivBrareZoRedDot;
            if (ImChatRepository.getInstance().getUnreadCount() == 0 && !this.hasBlankNotes) {
                ivBrareZoRedDot = this.binding.ivBrareZoRedDot;
                ivBrareZoRedDot.setVisibility(8);
            } else {
                ivBrareZoRedDot = this.binding.ivBrareZoRedDot;
                ivBrareZoRedDot.setVisibility(0);
            }
        }
    }

    /**
     * Fills the data board for the day view. It sends params with the current user as salesId,
     * overwriting any earlier salesId, together with the statType set in initData.
     */
    public final void loadDataBoard() {
        params.put("salesId", UserSession.getUserId());
        HomeTaskHelper.getDataBoard(params, new RequestCallback() {
            @Override
            public boolean onResponse(ApiResponse response) {
                return true;
            }

            @Override
            public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                // A null or empty list hides the whole data board container and stops there.
                if (Utils.isNullOrEmptyCollection((Collection) list)) {
                    FrameLayout frameLayout = binding.flDataBoardContainer;
                    frameLayout.setVisibility(8);
                    return;
                }
                FrameLayout frameLayout2 = binding.flDataBoardContainer;
                // For a non-empty list, the container is shown, the data replaced, showAll copied,
                // and the adapter notified so the grid redraws.
                frameLayout2.setVisibility(0);
                if (list != null) {
                    DataBoardAdapter adapter = FirstFragmentV2.this.dataBoardAdapter;
                    if (adapter != null) {
                        adapter.setData(list);
                    }
                    DataBoardAdapter adapter2 = FirstFragmentV2.this.dataBoardAdapter;
                    if (adapter2 != null) {
                        adapter2.showAll = FirstFragmentV2.this.showAll;
                    }
                    RecyclerView.Adapter boardAdapter = FirstFragmentV2.this.dataBoardAdapter;
                    if (boardAdapter != null) {
                        boardAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String str, String str2, String str3) {
                // Shows the second failure string as a toast and leaves the board as it was.
                FirstFragmentV2.showToast(FirstFragmentV2.this, str2);
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * Fills the data board for the month view. It mirrors loadDataBoard but uses the by-type
     * request; the response handling and params are the same.
     */
    public final void loadDataBoardByType() {
        params.put("salesId", UserSession.getUserId());
        HomeTaskHelper.getDataBoardByType(params, new RequestCallback() {
            @Override
            public boolean onResponse(ApiResponse response) {
                return true;
            }

            @Override
            public void onSuccess(String str, Object obj, List list, String str2, String str3) {
                // As in loadDataBoard, an empty or null list hides the container; otherwise the
                // same adapter is refilled and redrawn.
                if (Utils.isNullOrEmptyCollection((Collection) list)) {
                    FrameLayout frameLayout = binding.flDataBoardContainer;
                    frameLayout.setVisibility(8);
                    return;
                }
                FrameLayout frameLayout2 = binding.flDataBoardContainer;
                frameLayout2.setVisibility(0);
                if (list != null) {
                    DataBoardAdapter adapter = FirstFragmentV2.this.dataBoardAdapter;
                    if (adapter != null) {
                        adapter.setData(list);
                    }
                    DataBoardAdapter adapter2 = FirstFragmentV2.this.dataBoardAdapter;
                    if (adapter2 != null) {
                        adapter2.showAll = FirstFragmentV2.this.showAll;
                    }
                    RecyclerView.Adapter boardAdapter = FirstFragmentV2.this.dataBoardAdapter;
                    if (boardAdapter != null) {
                        boardAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String str, String str2, String str3) {
                // Shows the second failure string as a toast and leaves the board as it was.
                FirstFragmentV2.showToast(FirstFragmentV2.this, str2);
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * Undoes the event bus registration made in onViewCreated, so no more events reach this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a ConfirmClickListener whose type is sourceName and whose status wraps statVal. The
     * listener is posted on the event bus for whichever subscribers take that type.
     */
    public static final void postSignInEvent(FirstFragmentV2 firstFragmentV2, String sourceName, int statusVal) {
        ConfirmClickListener confirmClickListener = new ConfirmClickListener();
        confirmClickListener.type = sourceName;
        EventStatus eventStatus = new EventStatus();
        eventStatus.value = statusVal;
        confirmClickListener.status = eventStatus;
        EventBusHelper.post(confirmClickListener);
    }

    /**
     * Runs the same two loads as initData and the refresh event. statType is not put again, so the
     * value already in params stays.
     */
    public static final void refreshHome(FirstFragmentV2 firstFragmentV2) {
        HomeBannerHelper.load(new HomeBannerCallback(firstFragmentV2));
        HomeBannerHelper.load(1, new HomeConfigListener(firstFragmentV2));
    }

    /**
     * Shows msg through ToastUtil. Used by the request callbacks for failure messages.
     */
    public static final void showToast(FirstFragmentV2 firstFragmentV2, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Gives listeners the fragment's binding. It is null until onCreateView has built it.
     */
    public static final HomeFragmentFirstV2Binding getBinding(FirstFragmentV2 firstFragmentV2) {
        return firstFragmentV2.binding;
    }

    /**
     * Casts the fragment's mActivity to BaseActivity; a host of another type causes a
     * ClassCastException here.
     */
    public static final BaseActivity getHostActivity(FirstFragmentV2 firstFragmentV2) {
        return (BaseActivity) firstFragmentV2.mActivity;
    }
}
