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

    public interface HomeCallback {
    }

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
    public GridMenuAdapter funcAdapter;
    public ControlListAdapter shortcutAdapter;
    public GridMenuAdapter serviceAdapter;
    public HomeInfo homeInfo;

    public boolean showingLeftTab = true;
    public String urlFirst = "";
    public String urlSecond = "";
    public String urlThird = "";
    public String urlFourth = "";
    public String urlFifth = "";
    public HomeCallback homeCallback = null;

    private void initViews(View mRootView) {
        mRefreshCustomLayout = (PullToRefreshCustomLayout) mRootView.findViewById(2131231437);
        mRefreshCustomLayout.init();

        scrollView = (WatchScrollview) mRootView.findViewById(2131232762);
        bannerLayout = (LinearLayout) mRootView.findViewById(2131232007);
        bannerText = (BannerTextView) mRootView.findViewById(2131233316);
        tabLeftButton = (TextView) mRootView.findViewById(2131233335);
        tabRightButton = (TextView) mRootView.findViewById(2131233324);

        summaryCard = (ConstraintLayout) mRootView.findViewById(2131231042);
        arrowIcon = (ImageView) mRootView.findViewById(2131231705);
        tabLeftContent = (LinearLayout) mRootView.findViewById(2131231985);
        tabContentCard = (LinearLayout) mRootView.findViewById(2131231967);
        salesAmountText = (TextView) mRootView.findViewById(2131233317);
        salesCountText = (TextView) mRootView.findViewById(2131233338);
        profitText = (TextView) mRootView.findViewById(2131233322);
        storeCountTopText = (TextView) mRootView.findViewById(2131233318);
        trendChart = (LineChart) mRootView.findViewById(2131231436);
        orderCountText = (TextView) mRootView.findViewById(2131233332);
        refreshCountText = (TextView) mRootView.findViewById(2131233333);
        customerCountText = (TextView) mRootView.findViewById(2131233315);
        cardRankBoard = (ConstraintLayout) mRootView.findViewById(2131231076);
        orderManagerCard = (ConstraintLayout) mRootView.findViewById(2131231075);
        firstUrlCard = (ConstraintLayout) mRootView.findViewById(2131231077);
        thirdUrlCard = (ConstraintLayout) mRootView.findViewById(2131231125);

        rankSection = (LinearLayout) mRootView.findViewById(2131232008);
        cardLeftValue = (TextView) mRootView.findViewById(2131233751);
        cardRightValue = (TextView) mRootView.findViewById(2131233752);
        highlightFirstText = (TextView) mRootView.findViewById(2131233330);
        highlightFourthText = (TextView) mRootView.findViewById(2131233340);

        tabRightContent = (LinearLayout) mRootView.findViewById(2131232044);
        monthTargetText = (TextView) mRootView.findViewById(2131233500);
        monthTargetProgress = (ProgressBar) mRootView.findViewById(2131232381);
        monthTargetValue = (TextView) mRootView.findViewById(2131233501);
        monthLeftText = (TextView) mRootView.findViewById(2131233505);
        monthTotalText = (TextView) mRootView.findViewById(2131233507);
        monthRateText = (TextView) mRootView.findViewById(2131233506);
        monthSubText = (TextView) mRootView.findViewById(2131233508);
        monthSecondProgress = (ProgressBar) mRootView.findViewById(2131232383);
        monthExtraText = (TextView) mRootView.findViewById(2131233509);

        monthBarText = (TextView) mRootView.findViewById(2131233503);
        monthThirdProgress = (ProgressBar) mRootView.findViewById(2131232382);
        monthFourText = (TextView) mRootView.findViewById(2131233504);
        monthFiveText = (TextView) mRootView.findViewById(2131233927);
        monthSixText = (TextView) mRootView.findViewById(2131233502);
        monthSevenText = (TextView) mRootView.findViewById(2131233512);

        salesTopText = (TextView) mRootView.findViewById(2131233326);
        salesMidText = (TextView) mRootView.findViewById(2131233334);
        salesBottomText = (TextView) mRootView.findViewById(2131233327);

        salesCardOne = (ConstraintLayout) mRootView.findViewById(2131231085);
        salesCardTwo = (ConstraintLayout) mRootView.findViewById(2131231087);
        salesCardThree = (ConstraintLayout) mRootView.findViewById(2131231086);
        secondUrlCard = (ConstraintLayout) mRootView.findViewById(2131231090);

        fourthUrlSection = (LinearLayout) mRootView.findViewById(2131232045);
        rankCard = (ConstraintLayout) mRootView.findViewById(2131231088);
        rankTitleText = (TextView) mRootView.findViewById(2131233314);
        advertiseCard = (AdvertiseCardView) mRootView.findViewById(2131231435);

        topRightCard = (ConstraintLayout) mRootView.findViewById(2131231067);
        storeCountText = (TextView) mRootView.findViewById(2131233329);
        storeNameText = (TextView) mRootView.findViewById(2131233339);
        storeTipText = (TextView) mRootView.findViewById(2131233341);
        storeExtraText = (TextView) mRootView.findViewById(2131233336);
        storeProgress = (ProgressBar) mRootView.findViewById(2131232378);
        storeLeftText = (TextView) mRootView.findViewById(2131233323);
        storeRightText = (TextView) mRootView.findViewById(2131233328);

        funcGridView = (NoScrollGridView) mRootView.findViewById(2131231417);

        cardTextOne = (TextView) mRootView.findViewById(2131233499);
        cardTextTwo = (TextView) mRootView.findViewById(2131233498);
        cardTextThree = (TextView) mRootView.findViewById(2131233290);
        cardTextFour = (TextView) mRootView.findViewById(2131233291);
        cardTextFive = (TextView) mRootView.findViewById(2131233287);
        cardTextSix = (TextView) mRootView.findViewById(2131233289);
        cardTextSeven = (TextView) mRootView.findViewById(2131233238);
        sectionEightText = (TextView) mRootView.findViewById(2131233239);
        highlightSecondText = (TextView) mRootView.findViewById(2131233342);

        sectionOne = (LinearLayout) mRootView.findViewById(2131232009);
        sectionTwo = (LinearLayout) mRootView.findViewById(2131231991);
        sectionThree = (LinearLayout) mRootView.findViewById(2131231990);
        sectionFour = (LinearLayout) mRootView.findViewById(2131232093);
        sectionFive = (LinearLayout) mRootView.findViewById(2131232047);
        sectionOneText = (TextView) mRootView.findViewById(2131233511);
        sectionTwoText = (TextView) mRootView.findViewById(2131233510);
        sectionThreeText = (TextView) mRootView.findViewById(2131233362);
        sectionSixLayout = (LinearLayout) mRootView.findViewById(2131232016);
        highlightThirdText = (TextView) mRootView.findViewById(2131233361);
        sectionFourText = (TextView) mRootView.findViewById(2131233360);
        sectionFiveText = (TextView) mRootView.findViewById(2131233358);
        sectionSevenLayout = (LinearLayout) mRootView.findViewById(2131232017);
        sectionSevenText = (TextView) mRootView.findViewById(2131233343);
        sectionSixText = (TextView) mRootView.findViewById(2131233364);
        dynamicCard = (ConstraintLayout) mRootView.findViewById(2131231127);
        userDynDot = (ImageView) mRootView.findViewById(2131231339);
        fifthUrlCard = (ConstraintLayout) mRootView.findViewById(2131231338);
        advertiseCard.setPointDrawableResId(R.drawable.bg_banner_indicator_point);

        shortcutSection = (LinearLayout) mRootView.findViewById(2131232049);
        shortcutGridView = (NoScrollGridView) mRootView.findViewById(2131231418);

        tabRightContent.setVisibility(View.GONE);

        serviceSectionEmpty = (LinearLayout) mRootView.findViewById(2131232151);
        routeCard = (ConstraintLayout) mRootView.findViewById(2131231068);
        routeTextOne = (TextView) mRootView.findViewById(2131233917);
        routeTextTwo = (TextView) mRootView.findViewById(2131233918);
        routeTextThree = (TextView) mRootView.findViewById(2131233429);
        routeTextFour = (TextView) mRootView.findViewById(2131233430);

        serviceSectionEmpty.setVisibility(View.GONE);

        serviceSection = (LinearLayout) mRootView.findViewById(2131232110);
        bottomSection = (LinearLayout) mRootView.findViewById(2131232143);
        serviceGridView = (NoScrollGridView) mRootView.findViewById(2131231419);

        menuView = (LinearLayout) mRootView.findViewById(2131231988);

        emptyViewOne = mRootView.findViewById(2131234180);
        emptyViewTwo = mRootView.findViewById(2131234181);

        frameOne = (FrameLayout) mRootView.findViewById(2131231367);
        frameTwo = (FrameLayout) mRootView.findViewById(2131231368);

        loadingProgress = (ProgressBar) mRootView.findViewById(2131232379);

        brareZoCard = (ConstraintLayout) mRootView.findViewById(2131231043);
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

        refreshTabState();

        initChart();

        bannerText.setOnItemClick(new BannerItemClickListener(this));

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
            HashMap params = AppUtils.orderManagerFilters();
            AppUtils.openOrderManager(getContext(), params);
        });

        cardRankBoard.setOnClickListener(v -> {
            HashMap params = AppUtils.payTimeFilters(1);
            AppUtils.openPurchaseStore(getContext(), params);
        });

        firstUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlFirst);
        });

        secondUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(getContext(), urlSecond);
        });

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

        dynamicCard.setOnClickListener(v -> {
            AppUtils.openUserDynamicList(mActivity);
        });
        fifthUrlCard.setOnClickListener(v -> {
            AppUtils.openWebViewWithToken(mActivity, urlFifth);
        });

        routeCard.setOnClickListener(v -> {
            RouteHelper.open(mActivity);
        });
        brareZoCard.setOnClickListener(v -> {
            Context context = mActivity;
            Intent intent = new Intent(context, BrareZoHomeActivity.class);
            context.startActivity(intent);
        });
    }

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.e(HomeFragment.class.getSimpleName(), "homeActivity is destroy");
            return;
        }
        int userId = Utils.getPref("USER_DYN_CHECK_NEW", Integer.class, -1);
        HomeTaskHelper.checkNewUserDynamic(userId, new RequestCallback() {

            @Override
            public void onSuccess(String tag, Object result, List list, String message, String response) {
                ExistenceFlag flag = (ExistenceFlag) result;
                userDynDot.setVisibility(flag.exist ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String tag, String message, String response) {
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
                PasswordExpireInfo result = (PasswordExpireInfo) data;
                if (result == null || !result.expiredSoon || result.expiredRemainDay > 15) {
                    return;
                }

                //弹窗
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                StringBuilder sb = new StringBuilder("你好！你的密码将在");
                sb.append(result.expiredRemainDay);
                sb.append("天后过期，请在失效前及时前往业务管理后台修改密码，密码失效后将无法登录系统，为了保障你的账号安全，请及时处理。");
                dialog.setContent("", sb.toString());
                dialog.addButton("", ConfirmDialog.DialogButtonStyle.BLUE, new ExpireHintClickListener(sb.toString(), dialog));

                // 同一天内只提示一次
                final String FLAG_EXPIRE_ACCOUNT_HINT = "FLAG_EXPIRE_ACCOUNT_HINT";
                String keyCount = Utils.getPrefDefault(FLAG_EXPIRE_ACCOUNT_HINT, String.class);
                final String todyCount = DateUtils.format(new Date(), "");

                if (TextUtils.isEmpty(keyCount)) {
                    dialog.show();
                } else {
                    if (!todyCount.equals(keyCount)) {
                        dialog.show();
                    }
                }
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
        trendChart.setOnChartValueSelectedListener(this);

        trendChart.setDrawGridBackground(false);

        Description descr = trendChart.getDescription();
        descr.a_4 = false;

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
        HomeBannerHelper.load(1, new BannerLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);

        return rootView;
    }

}
