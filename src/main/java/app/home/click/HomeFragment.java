/*
 * Home screen fragment, marked deprecated, that inflates its layout and binds its many views once
 * in onViewCreated. It installs the three grid adapters and sets the tab state and trend chart. It
 * also wires click handlers that open other screens through AppUtils, RouteHelper, JumpHelper or
 * direct activity intents. Shared state is small: showingLeftTab picks which of two tab contents
 * is visible, and the five url fields are read when their cards are tapped. Each onResume sends
 * two requests: one for the user-dynamic dot and one for password expiry, which can raise a
 * dialog. initData starts the banner load, and helper classes in this package get the fragment
 * itself and work on its public fields.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.core.feature.account.model.PasswordExpireInfo;
import app.main.core.feature.account.api.AccountApi;
import app.base.BaseFragment;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.home.stats.ControlListAdapter;
import cn.pelrino.salesman.component.home.stats.GridMenuAdapter;
import app.home.model.ExistenceFlag;
import app.home.model.HomeInfo;
import app.home.model.MenuControl;
import app.home.model.Message2;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.main.core.feature.home.listener.ExpireHintClickListener;
import app.home.api.HomeTaskHelper;
import app.jump.JumpHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import app.route.RouteHelper;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.AdvertiseCardView;
import cn.pelrino.salesman.base.widgets.BannerTextView;
import cn.pelrino.salesman.base.widgets.NoScrollGridView;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.WatchScrollview;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoHomeActivity;
import cn.pelrino.salesman.component.shop.activity.UploadCertAuditListActivity;
import cn.pelrino.salesman.component.unqualifiedstore.activity.UnQualifiedStoreActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页（作废）
 */
@Deprecated
public class HomeFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Declares no methods; the homeCallback field of this type starts as null.
     */
    public interface HomeCallback {
    }

    /**
     * View references are filled once by initViews and stay null until onViewCreated has run, so
     * nothing may touch them before that.
     */
    public PullToRefreshCustomLayout mRefreshCustomLayout;
    public WatchScrollview scrollView;
    public LinearLayout bannerLayout;
    public BannerTextView bannerText;
    public TextView tabLeftButton, tabRightButton;
    public ConstraintLayout summaryCard;
    public ImageView arrowIcon;
    public LinearLayout tabLeftContent, tabContentCard;
    public TextView salesAmountText, salesCountText, profitText, storeCountTopText;
    public LineChart trendChart;
    public TextView orderCountText, refreshCountText, customerCountText;
    public ConstraintLayout cardRankBoard, orderManagerCard, firstUrlCard, thirdUrlCard;
    public LinearLayout rankSection;
    public TextView cardLeftValue, cardRightValue, highlightFirstText, highlightFourthText;

    public LinearLayout tabRightContent;
    public TextView monthTargetText;
    public ProgressBar monthTargetProgress;
    public TextView monthTargetValue, monthLeftText, monthTotalText, monthRateText, monthSubText;
    public ProgressBar monthSecondProgress;
    public TextView monthExtraText, monthBarText;
    public ProgressBar monthThirdProgress;
    public TextView monthFourText, monthFiveText, monthSixText, monthSevenText;
    public TextView salesTopText, salesMidText, salesBottomText;
    public ConstraintLayout salesCardOne, salesCardTwo, salesCardThree, secondUrlCard;
    public LinearLayout fourthUrlSection;
    public ConstraintLayout rankCard;
    public TextView rankTitleText;
    public AdvertiseCardView advertiseCard;
    public ConstraintLayout topRightCard;
    public TextView storeCountText, storeNameText, storeTipText, storeExtraText;
    public ProgressBar storeProgress;
    public TextView storeLeftText, storeRightText;
    public NoScrollGridView funcGridView;

    public TextView cardTextOne, cardTextTwo, cardTextThree, cardTextFour,
            cardTextFive, cardTextSix, cardTextSeven, sectionEightText, highlightSecondText;
    public LinearLayout sectionOne, sectionTwo, sectionThree, sectionFour, sectionFive;
    public TextView sectionOneText, sectionTwoText, sectionThreeText;
    public LinearLayout sectionSixLayout;
    public TextView highlightThirdText, sectionFourText, sectionFiveText;
    public LinearLayout sectionSevenLayout;
    public TextView sectionSevenText, sectionSixText;
    public ConstraintLayout dynamicCard;
    public ImageView userDynDot;
    public ConstraintLayout fifthUrlCard;

    public LinearLayout shortcutSection;
    public NoScrollGridView shortcutGridView;
    public LinearLayout serviceSectionEmpty;
    public ConstraintLayout routeCard;
    public TextView routeTextOne, routeTextTwo, routeTextThree, routeTextFour;
    public LinearLayout serviceSection, bottomSection;
    public NoScrollGridView serviceGridView;
    public LinearLayout menuView;
    public View emptyViewOne, emptyViewTwo;
    public FrameLayout frameOne, frameTwo;
    public ProgressBar loadingProgress;
    public ConstraintLayout brareZoCard;
    /** The trend card's cash, compares and first-recommended cash (TrendChartDataListener). */
    public TextView cashText, yesterdayCompareText, lastWeekCompareText, profitableCashText;

    public List<Message2> messageList;
    /**
     * Two separate GridMenuAdapter instances back the function grid and the service grid. The
     * shortcut grid uses a ControlListAdapter whose items are cast to MenuControl.MenuControlItem
     * on click.
     */
    public GridMenuAdapter funcAdapter;
    public ControlListAdapter shortcutAdapter;
    public GridMenuAdapter serviceAdapter;
    public HomeInfo homeInfo;

    /**
     * Starts true, so the left tab is selected when the views are first styled by refreshTabState.
     */
    public boolean showingLeftTab = true;
    /**
     * The five url fields start empty and are read only when their card is tapped, so a tap opens
     * whatever value the field holds at that moment.
     */
    public String urlFirst = "";
    public String urlSecond = "";
    public String urlThird = "";
    public String urlFourth = "";
    public String urlFifth = "";
    public HomeCallback homeCallback = null;

    /**
     * Binds every view by ID, then creates and attaches the adapters, applies the tab state,
     * configures the chart and attaches all listeners. Each lookup must find its view: a missing
     * ID leaves the field null, and the first call on it throws. Adapters and colours use
     * getContext(), so this must run while the fragment is attached.
     */
    private void initViews(View mRootView) {
        mRefreshCustomLayout = mRootView.findViewById(R.id.home_refresh_layout);
        // init() is called right after lookup, before the pull-to-refresh listener is attached
        // further down.
        mRefreshCustomLayout.init();

        scrollView = mRootView.findViewById(R.id.home_scroll_view);
        bannerLayout = mRootView.findViewById(R.id.home_banner_layout);
        bannerText = mRootView.findViewById(R.id.home_banner_text);
        tabLeftButton = mRootView.findViewById(R.id.home_tab_left_button);
        tabRightButton = mRootView.findViewById(R.id.home_tab_right_button);

        summaryCard = mRootView.findViewById(R.id.cl_banner_layout);
        arrowIcon = mRootView.findViewById(R.id.home_arrow_icon);
        tabLeftContent = mRootView.findViewById(R.id.home_tab_left_content);
        tabContentCard = mRootView.findViewById(R.id.home_tab_content_card);
        salesAmountText = mRootView.findViewById(R.id.home_sales_amount_text);
        salesCountText = mRootView.findViewById(R.id.home_sales_count_text);
        profitText = mRootView.findViewById(R.id.home_profit_text);
        storeCountTopText = mRootView.findViewById(R.id.home_store_count_top_text);
        trendChart = mRootView.findViewById(R.id.home_trend_chart);
        orderCountText = mRootView.findViewById(R.id.home_order_count_text);
        refreshCountText = mRootView.findViewById(R.id.home_refresh_count_text);
        customerCountText = mRootView.findViewById(R.id.home_customer_count_text);
        cardRankBoard = mRootView.findViewById(R.id.home_card_rank_board);
        orderManagerCard = mRootView.findViewById(R.id.home_order_manager_card);
        firstUrlCard = mRootView.findViewById(R.id.home_first_url_card);
        thirdUrlCard = mRootView.findViewById(R.id.home_third_url_card);

        rankSection = mRootView.findViewById(R.id.home_rank_section);
        cardLeftValue = mRootView.findViewById(R.id.home_card_left_value);
        cardRightValue = mRootView.findViewById(R.id.home_card_right_value);
        highlightFirstText = mRootView.findViewById(R.id.home_highlight_first_text);
        highlightFourthText = mRootView.findViewById(R.id.home_highlight_fourth_text);

        tabRightContent = mRootView.findViewById(R.id.home_tab_right_content);
        monthTargetText = mRootView.findViewById(R.id.home_month_target_text);
        monthTargetProgress = mRootView.findViewById(R.id.home_month_target_progress);
        monthTargetValue = mRootView.findViewById(R.id.home_month_target_value);
        monthLeftText = mRootView.findViewById(R.id.home_month_left_text);
        monthTotalText = mRootView.findViewById(R.id.home_month_total_text);
        monthRateText = mRootView.findViewById(R.id.home_month_rate_text);
        monthSubText = mRootView.findViewById(R.id.home_month_sub_text);
        monthSecondProgress = mRootView.findViewById(R.id.home_month_second_progress);
        monthExtraText = mRootView.findViewById(R.id.home_month_extra_text);

        monthBarText = mRootView.findViewById(R.id.home_month_bar_text);
        monthThirdProgress = mRootView.findViewById(R.id.home_month_third_progress);
        monthFourText = mRootView.findViewById(R.id.home_month_four_text);
        monthFiveText = mRootView.findViewById(R.id.home_month_five_text);
        monthSixText = mRootView.findViewById(R.id.home_month_six_text);
        monthSevenText = mRootView.findViewById(R.id.home_month_seven_text);

        salesTopText = mRootView.findViewById(R.id.home_sales_top_text);
        salesMidText = mRootView.findViewById(R.id.home_sales_mid_text);
        salesBottomText = mRootView.findViewById(R.id.home_sales_bottom_text);

        salesCardOne = mRootView.findViewById(R.id.home_sales_card_one);
        salesCardTwo = mRootView.findViewById(R.id.home_sales_card_two);
        salesCardThree = mRootView.findViewById(R.id.home_sales_card_three);
        secondUrlCard = mRootView.findViewById(R.id.home_second_url_card);

        fourthUrlSection = mRootView.findViewById(R.id.home_fourth_url_section);
        rankCard = mRootView.findViewById(R.id.home_rank_card);
        rankTitleText = mRootView.findViewById(R.id.home_rank_title_text);
        advertiseCard = mRootView.findViewById(R.id.home_advertise_card);

        topRightCard = mRootView.findViewById(R.id.home_top_right_card);
        storeCountText = mRootView.findViewById(R.id.home_store_count_text);
        storeNameText = mRootView.findViewById(R.id.home_store_name_text);
        storeTipText = mRootView.findViewById(R.id.home_store_tip_text);
        storeExtraText = mRootView.findViewById(R.id.home_store_extra_text);
        storeProgress = mRootView.findViewById(R.id.home_store_progress);
        storeLeftText = mRootView.findViewById(R.id.home_store_left_text);
        storeRightText = mRootView.findViewById(R.id.home_store_right_text);

        funcGridView = mRootView.findViewById(R.id.home_func_grid_view);

        cardTextOne = mRootView.findViewById(R.id.home_card_text_one);
        cardTextTwo = mRootView.findViewById(R.id.home_card_text_two);
        cardTextThree = mRootView.findViewById(R.id.home_card_text_three);
        cardTextFour = mRootView.findViewById(R.id.home_card_text_four);
        cardTextFive = mRootView.findViewById(R.id.home_card_text_five);
        cardTextSix = mRootView.findViewById(R.id.home_card_text_six);
        cardTextSeven = mRootView.findViewById(R.id.home_card_text_seven);
        sectionEightText = mRootView.findViewById(R.id.home_section_eight_text);
        highlightSecondText = mRootView.findViewById(R.id.home_highlight_second_text);

        sectionOne = mRootView.findViewById(R.id.home_section_one);
        sectionTwo = mRootView.findViewById(R.id.home_section_two);
        sectionThree = mRootView.findViewById(R.id.home_section_three);
        sectionFour = mRootView.findViewById(R.id.home_section_four);
        sectionFive = mRootView.findViewById(R.id.home_section_five);
        sectionOneText = mRootView.findViewById(R.id.home_section_one_text);
        sectionTwoText = mRootView.findViewById(R.id.home_section_two_text);
        sectionThreeText = mRootView.findViewById(R.id.home_section_three_text);
        sectionSixLayout = mRootView.findViewById(R.id.home_section_six_layout);
        highlightThirdText = mRootView.findViewById(R.id.home_highlight_third_text);
        sectionFourText = mRootView.findViewById(R.id.home_section_four_text);
        sectionFiveText = mRootView.findViewById(R.id.home_section_five_text);
        sectionSevenLayout = mRootView.findViewById(R.id.home_section_seven_layout);
        sectionSevenText = mRootView.findViewById(R.id.home_section_seven_text);
        sectionSixText = mRootView.findViewById(R.id.home_section_six_text);
        dynamicCard = mRootView.findViewById(R.id.cl_user_dynamic_layout);
        userDynDot = mRootView.findViewById(R.id.home_user_dyn_dot);
        fifthUrlCard = mRootView.findViewById(R.id.home_fifth_url_card);
        // Must follow the advertiseCard lookup made earlier in this method, or the call would be
        // made on null.
        advertiseCard.setPointDrawableResId(R.drawable.bg_banner_indicator_point);

        shortcutSection = mRootView.findViewById(R.id.home_shortcut_section);
        shortcutGridView = mRootView.findViewById(R.id.home_shortcut_grid_view);

        // Hides the right tab content at once; refreshTabState below also hides it while the left
        // tab is selected.
        tabRightContent.setVisibility(View.GONE);

        serviceSectionEmpty = mRootView.findViewById(R.id.home_service_section_empty);
        routeCard = mRootView.findViewById(R.id.home_route_card);
        routeTextOne = mRootView.findViewById(R.id.home_route_text_one);
        routeTextTwo = mRootView.findViewById(R.id.home_route_text_two);
        routeTextThree = mRootView.findViewById(R.id.home_route_text_three);
        routeTextFour = mRootView.findViewById(R.id.home_route_text_four);

        // The empty service section starts hidden.
        serviceSectionEmpty.setVisibility(View.GONE);

        serviceSection = mRootView.findViewById(R.id.home_service_section);
        bottomSection = mRootView.findViewById(R.id.home_bottom_section);
        serviceGridView = mRootView.findViewById(R.id.home_service_grid_view);

        menuView = mRootView.findViewById(R.id.home_menu_view);

        emptyViewOne = mRootView.findViewById(R.id.home_empty_view_one);
        emptyViewTwo = mRootView.findViewById(R.id.home_empty_view_two);

        frameOne = mRootView.findViewById(R.id.home_frame_one);
        frameTwo = mRootView.findViewById(R.id.home_frame_two);

        loadingProgress = mRootView.findViewById(R.id.home_loading_progress);

        brareZoCard = mRootView.findViewById(R.id.cl_brare_zo_area_layout);
        cashText = mRootView.findViewById(R.id.home_trend_cash_text);
        yesterdayCompareText = mRootView.findViewById(R.id.home_trend_yesterday_compare_text);
        lastWeekCompareText = mRootView.findViewById(R.id.home_trend_last_week_compare_text);
        profitableCashText = mRootView.findViewById(R.id.home_trend_profitable_cash_text);

        funcAdapter = new GridMenuAdapter(getContext());
        serviceAdapter = new GridMenuAdapter(getContext());
        shortcutAdapter = new ControlListAdapter(getContext());

        funcGridView.setAdapter(funcAdapter);
        shortcutGridView.setAdapter(shortcutAdapter);
        serviceGridView.setAdapter(serviceAdapter);

        // Runs only after both tab buttons, tabContentCard and tabRightContent are bound, since it
        // styles all four.
        refreshTabState();

        // initChart styles trendChart and reads a colour resource, so it needs the chart bound and
        // a context available.
        initChart();

        // The listener classes used here and below are given the fragment itself, so they can
        // reach its public fields.
        bannerText.setOnItemClick(new BannerItemClickListener(this));

        // Tapping the tab that is already selected returns early, so no restyle happens. Otherwise
        // the flag flips and refreshTabState redraws both buttons and swaps the contents.
        tabLeftButton.setOnClickListener(v -> {
            if (showingLeftTab) return;
            showingLeftTab = !showingLeftTab;
            refreshTabState();
        });
        tabRightButton.setOnClickListener(v -> {
            if (!showingLeftTab) return;
            showingLeftTab = !showingLeftTab;
            refreshTabState();
        });

        mRefreshCustomLayout.setOnPullToRefreshListener(new HomeRefreshListener(this));

        orderManagerCard.setOnClickListener(v -> {
            // The filter map from AppUtils is passed straight to the order manager screen.
            HashMap params = AppUtils.orderManagerFilters();
            AppUtils.openOrderManager(getContext(), params);
        });

        cardRankBoard.setOnClickListener(v -> {
            // The rank board opens the purchase-store list with pay-time filters built from the
            // argument 1.
            HashMap params = AppUtils.payTimeFilters(1);
            AppUtils.openPurchaseStore(getContext(), params);
        });

        firstUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlFirst);
        });

        secondUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlSecond);
        });

        // The item comes from parent.getItemAtPosition and is cast, so the shortcut adapter must
        // return MenuControl.MenuControlItem objects. jumpType 3 opens the order manager with
        // process filters, 1 opens the item's jumpUrl in a token web view, and 15 goes to
        // JumpHelper. Any other type does nothing.
        shortcutGridView.setOnItemClickListener((parent, view, position, id) -> {
            MenuControl.MenuControlItem item = (MenuControl.MenuControlItem) parent.getItemAtPosition(position);
            switch (item.jumpType) {
                case 3:
                    AppUtils.openOrderManager(getContext(), AppUtils.processFilters());
                    break;
                case 1:
                    Context context1 = getContext();
                    AppUtils.openWebViewWithToken(context1, item.jumpUrl);
                    break;
                case 15:
                    JumpHelper.open(getContext());
                    break;
                default:
            }
        });

        // Dispatches on the grid position, so the mapping depends on the order of items in
        // funcAdapter. Position 0 is uncommitted certificates, 1 is complaints, 2 is platform-in,
        // 3 is after-sale and 4 is paid orders. Positions beyond 4 are ignored.
        funcGridView.setOnItemClickListener((parent, view, position, id) -> {
            int topName = position;
            switch (topName) {
                case 0:
                    AppUtils.openCertUnsubmitList(getContext(), AppUtils.processFilters());
                    break;
                case 1:
                    AppUtils.openComplainList(getContext(), AppUtils.defaultMessageFilters());
                    break;
                case 2:
                    AppUtils.openPlatformInList(getContext());
                    break;
                case 3:
                    AppUtils.openAfterSaleList(getContext(), AppUtils.defaultAfterSaleFilters());
                    break;
                case 4:
                    AppUtils.openOrderManager(getContext(), AppUtils.payOrderFilters());
                    break;
            }
        });

        // Also dispatches on position. Position 0 opens the unqualified-store screen, and 1 and 2
        // open the expired-certificate screen with that number as its argument. Position 3 starts
        // UploadCertAuditListActivity from the fragment's context.
        serviceGridView.setOnItemClickListener((parent, view, position, id) -> {
            int topName = position;
            Intent intent;
            switch (topName) {
                case 0:
                    UnQualifiedStoreActivity.start6(getContext());
                    break;
                case 1:
                    AppUtils.openExpiredCert(getContext(), 1);
                    break;
                case 2:
                    AppUtils.openExpiredCert(getContext(), 2);
                    break;
                case 3:
                    Context context = getContext();
                    intent = new Intent(context, UploadCertAuditListActivity.class);
                    context.startActivity(intent);
                    break;
            }
        });

        scrollView.setOnWatchScrollListener(new HomeScrollListener(this));

        thirdUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlThird);
        });

        fourthUrlSection.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlFourth);
        });

        // This handler and the three below use the inherited mActivity as their context, not
        // getContext().
        dynamicCard.setOnClickListener(v -> {
            AppUtils.openUserDynamicList(mActivity);
        });
        fifthUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(mActivity, urlFifth);
        });

        routeCard.setOnClickListener(v -> {
            RouteHelper.open(mActivity);
        });
        // BrareZoHomeActivity is started with a plain intent and no extras.
        brareZoCard.setOnClickListener(v -> {
            Context context = mActivity;
            Intent intent = new Intent(context, BrareZoHomeActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Reads the main and hint text colours, then gives the selected tab the selected background, a
     * bold typeface and the main colour. The other tab gets no background, the default typeface
     * and the hint colour. The left state shows tabContentCard and hides tabRightContent, and the
     * right state does the reverse. tabLeftContent is not changed here.
     */
    private void refreshTabState() {
        int fg = getContext().getResources().getColor(R.color.color_text_main);
        int gt = getContext().getResources().getColor(R.color.color_text_hint);

        if (showingLeftTab) {
            tabLeftButton.setBackgroundResource(R.drawable.bg_home_tab_selected);
            tabRightButton.setBackground(null);
            tabRightButton.setTypeface(Typeface.DEFAULT);
            tabLeftButton.setTypeface(Typeface.DEFAULT_BOLD);

            tabLeftButton.setTextColor(fg);
            tabRightButton.setTextColor(gt);

            tabContentCard.setVisibility(View.VISIBLE);
            tabRightContent.setVisibility(View.GONE);
        } else {

            tabRightButton.setBackgroundResource(R.drawable.bg_home_tab_selected);
            tabLeftButton.setBackground(null);
            tabRightButton.setTypeface(Typeface.DEFAULT_BOLD);
            tabLeftButton.setTypeface(Typeface.DEFAULT);

            tabRightButton.setTextColor(fg);
            tabLeftButton.setTextColor(gt);

            tabContentCard.setVisibility(View.GONE);
            tabRightContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views exist only after onCreateView has returned, so binding happens here rather than in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Every resume sends both requests again, so the dot and the expiry check are refreshed each
     * time the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If the activity is gone or finishing, it logs and returns before either request is sent.
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.e(HomeFragment.class.getSimpleName(), "homeActivity is destroy");
            return;
        }
        // Sends the int stored under USER_DYN_CHECK_NEW to checkNewUserDynamic, or -1 when nothing
        // is stored.
        int userId = Utils.getPref("USER_DYN_CHECK_NEW", Integer.class, -1);
        HomeTaskHelper.checkNewUserDynamic(userId, new RequestCallback() {

            @Override
            public void onSuccess(String tag, Object result, List list, String message, String response) {
                // The result is cast to ExistenceFlag. The dot is shown when exist is true and
                // removed from layout (GONE) otherwise.
                ExistenceFlag flag = (ExistenceFlag) result;
                userDynDot.setVisibility(flag.exist ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String tag, String message, String response) {
                // A failure shows the server's message as a toast and leaves the dot as it was.
                ToastUtil.show(message);
            }

            @Override
            public boolean onResponse(ApiResponse apiResult) {
                return true;
            }

            @Override
            public void onError(String tag) {

            }
        });

        AccountApi.checkPasswordExpire(new RequestCallback() {
            @Override
            public void onSuccess(String tag, Object data, List list, String message, String response) {
                // The data is cast to PasswordExpireInfo, and a null result returns at once.
                PasswordExpireInfo result = (PasswordExpireInfo) data;
                // The dialog path is taken only when expiredSoon is true and at most 15 days
                // remain. Example: expiredSoon with 10 days continues, while 16 days or
                // expiredSoon false returns.
                if (result == null || !result.expiredSoon || result.expiredRemainDay > 15) {
                    return;
                }

                //弹窗
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                // The remaining day count is spliced between the two text parts. The same text
                // goes to the dialog content and to the button's listener.
                StringBuilder sb = new StringBuilder("你好！你的密码将在");
                sb.append(result.expiredRemainDay);
                sb.append("天后过期，请在失效前及时前往业务管理后台修改密码，密码失效后将无法登录系统，为了保障你的账号安全，请及时处理。");
                dialog.setContent("", sb.toString());
                // The single blue button gets an empty label and an ExpireHintClickListener
                // holding the message and the dialog.
                dialog.addButton("", ConfirmDialog.DialogButtonStyle.BLUE, new ExpireHintClickListener(sb.toString(), dialog));

                // 同一天内只提示一次
                final String FLAG_EXPIRE_ACCOUNT_HINT = "FLAG_EXPIRE_ACCOUNT_HINT";
                // Reads the previously stored value for the hint key. An empty or absent value
                // means no showing has been recorded.
                String keyCount = Utils.getPrefDefault(FLAG_EXPIRE_ACCOUNT_HINT, String.class);
                final String todyCount = DateUtils.format(new Date(), "");

                // The dialog shows when nothing is stored or when the stored value differs from
                // the current DateUtils.format result. An equal value keeps it hidden.
                if (TextUtils.isEmpty(keyCount)) {
                    dialog.show();
                } else {
                    if (!todyCount.equals(keyCount)) {
                        dialog.show();
                    }
                }
                // Written after every check that reaches this point, whether the dialog showed or
                // not, so the next comparison uses the latest value.
                Utils.putPref(FLAG_EXPIRE_ACCOUNT_HINT, todyCount);
            }

            @Override
            public void onFailure(String tag, String message, String response) {

            }

            @Override
            public boolean onResponse(ApiResponse apiResult) {
                return true;
            }

            @Override
            public void onError(String tag) {

            }
        });
    }

    //图表
    private void initChart() {
        // Registers this fragment as the chart's value-selection listener, which is why the class
        // implements OnChartValueSelectedListener. All styling happens here, before any data is
        // set.
        trendChart.setOnChartValueSelectedListener(this);

        trendChart.setDrawGridBackground(false);

        Description descr = trendChart.getDescription();
        descr.a_4 = false;

        // MPAndroidChart checks the touch flag before handling gestures. While it is off, the drag
        // and pinch settings below have no effect.
        trendChart.setTouchEnabled(false);

        trendChart.setDragEnabled(true);

        trendChart.setScaleEnabled(false);
        trendChart.setPinchZoom(true);

        XAxis xAxis = trendChart.getXAxis();
        xAxis.P = XAxis.XAxisPosition.BOTTOM;
        xAxis.u = false;
        xAxis.t = false;
        xAxis.b(0.5f);
        xAxis.B = false;

        YAxis leftAxis = trendChart.getAxisLeft();
        leftAxis.z.clear();
        leftAxis.d(0f);
        leftAxis.M = false;
        leftAxis.t = false;
        leftAxis.u = false;
        // The colour is read through getContext(), so this needs an attached fragment.
        leftAxis.j = getContext().getResources().getColor(R.color.color_primary);

        YAxis rightAxis = trendChart.getAxisRight();
        rightAxis.a_4 = false;
        trendChart.getAxisLeft().v = false;
        trendChart.a(800);

        Legend legend = trendChart.getLegend();
        legend.n = Legend.LegendForm.NONE;
    }

    /** The trend could not be had: the card says why. */
    public static void showTrendError(HomeFragment card, String message) {
        // Shows the message as a toast through ToastUtil.
        ToastUtil.show(message);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void r() {

    }

    @Override
    public void initData() {
        // Requests banners with the argument 1. The BannerLoadCallback holding this fragment
        // handles the result.
        HomeBannerHelper.load(1, new BannerLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout's root layout_ attributes get no parent to
        // apply against. The view is not attached here; the fragment system attaches the returned
        // view.
        View rootView = inflater.inflate(R.layout.fragment_home, null);

        return rootView;
    }

}
