/*
 * Shows one drugstore's detail page: it reads the store id from the launching intent, binds the
 * layout's views, draws rounded backgrounds, configures two line charts and attaches click and
 * scroll listeners. It then sends requests whose callbacks are built with this activity, so they
 * can reach its public fields. Whether UserSession reports a manager decides which sections are
 * shown and which requests go out. Only non-managers request cash statistics, the banner, the QR
 * control, the page config and the two 12-month chart series. fillSalesChart reads the first data
 * set of a chart, so setupChart must run on that chart before it is filled.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import app.util.AppUtils;

import app.util2.Utils;
import app.ui.text.TextHelper;
import framework.model.ApiResponseData;
import lib.widget.text.span.SpanBuilder;
import lib.common.util.AmountFormatter;
import lib.core.device.ScreenUtil;
import lib.framework.ui.view.drawable.RoundedDrawable;

import app.ui.base.BaseActivity;
import app.base.core.common.api.AreaApi;
import app.main.core.base.network.RequestParams;
import salesman.app.main.component.banner.api.BannerApi;
import app.drugstore.api.DrugstoreApi;
import salesman.app.main.component.shop.grade.model.GradeInfo;
import salesman.app.main.component.shop.grade.request.GradeCheckCallback;
import salesman.app.main.component.shop.grade.request.GradeChecker;
import salesman.app.main.component.shop.grade.request.GradeInfoAfterCheckCallback;
import salesman.app.main.component.shop.grade.request.GradeInfoCallback;
import salesman.app.main.component.shop.listener.CashChartTouchListener;
import salesman.app.main.component.shop.listener.ChartStatsCallback;
import salesman.app.main.component.shop.listener.CouponDetailClickListener;
import salesman.app.main.component.shop.listener.CreateCouponRecordClickListener;
import salesman.app.main.component.shop.listener.DetailPageConfCallback;
import salesman.app.main.component.shop.listener.DrugPurchaseRateClickListener;
import salesman.app.main.component.shop.listener.HistoryCouponClickListener;
import salesman.app.main.component.shop.listener.ManagerSettingsCallback;
import salesman.app.main.component.shop.listener.MsgFollowClickListener;
import salesman.app.main.component.shop.listener.OtherBuyPageClickListener;
import salesman.app.main.component.shop.listener.QrCodeControlCallback;
import salesman.app.main.component.shop.listener.QuickEntryClickListener;
import salesman.app.main.component.shop.listener.RecommendBannerCallback;
import salesman.app.main.component.shop.listener.RecommendClickListener;
import salesman.app.main.component.shop.listener.ShareClickListener;
import salesman.app.main.component.shop.listener.StoreCashStatsCallback;
import salesman.app.main.component.shop.listener.StoreChartFormatter;
import salesman.app.main.component.shop.listener.StoreDetailSizeChangeListener;
import salesman.app.main.component.shop.listener.StoreInfoCallback;
import salesman.app.main.component.shop.listener.StoreScrollChangeListener;
import salesman.app.main.component.shop.listener.StoreSettingsCallback;
import salesman.app.main.component.shop.listener.TransferInfoClickListener;
import salesman.app.main.component.shop.listener.ViewUpdateClickListener;
import app.model.store.OrderBuckets;
import app.model.store.PointItem;
import app.model.store.StoreCashStats;
import app.model.store.StoreCountStats;
import app.model.store.StoreInfo;
import salesman.app.main.component.shop.widget.ChartMarkerView;
import app.session.UserSession;
import app.config.ApiUrls;
import app.sales.client.data.config.ConfigCenter;

import cn.pelrino.salesman.base.widgets.FlowLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.UserTagView;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.taobao.accs.R;
import com.titandroid.baseview.widget.PullFrameLayout;

import g.h.b.a.e.i_2;
import g.h.b.a.e.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This activity is passed to setOnChartValueSelectedListener in setupChart for both charts, so the
 * overridden methods a and r at the end of the class receive those chart callbacks.
 */
public class StoreDetailActivity extends BaseActivity implements g.h.b.a.i.d_2 {
    public PullFrameLayout pullFrame;
    public ImageView backImage;
    public YSBNavigationBar navigationBar;
    public NestedScrollView scrollView;
    public TextView storeNameText;
    public TextView phoneText;
    public TextView addressText;
    public TextView bankText;
    public TextView licenseText;
    public TextView ownerText;
    public TextView taxText;
    public TextView contactText;
    public TextView creditLimitText;
    public TextView openDateText;
    public TextView salesAmountText;
    public TextView profitText;
    public TextView orderCountText;
    public TextView customerCountText;
    public TextView avgPriceText;
    public TextView returnRateText;
    public TextView monthSalesText;
    public TextView lastMonthText;
    public TextView lastYearText;
    public TextView cashRateText;
    public TextView creditText;
    public TextView cashAmountText;
    public TextView cashCountText;
    public TextView recommendText;
    public TextView shareText;
    public LineChart wsCashChart;
    public LineChart drugPriceChart;
    public TextView quickEntryText;
    public TextView monthLabelText;
    public TextView yearLabelText;
    public TextView paySettleText;
    public TextView wechatText;
    public TextView refundText;
    public View divider;
    public TextView visitText;
    public TextView noticeText;
    public TextView tipText;
    public TextView storeTelText;
    public LinearLayout recommendLayout;
    public TextView storeAddressText;
    public TextView remarkText;
    public UserTagView userTagView;
    public View bottomMask;
    public RelativeLayout statusLayout;
    public LinearLayout chartLayout;
    public LinearLayout gradeLayout;
    public ImageView expandArrow;
    public LinearLayout detailLayout;
    public LinearLayout staffLayout;
    public LinearLayout visitLayout;
    public LinearLayout trendLayout;
    public LinearLayout purchaseLayout;
    public LinearLayoutCompat bannerLayout;
    public TextView staffDisplayText;
    public TextView productCountText;
    public TextView contactPhoneText;
    public TextView creditUsedText;
    public TextView regionText;
    public TextView salesCountText;
    public TextView profitRateText;
    public TextView orderRateText;
    public TextView customerRateText;
    public TextView avgPriceRateText;
    public View contentHeader;
    public TextView titleText;
    public TextView gradeText;
    public FlowLayout tagFlowLayout;
    public LinearLayout qrLayout;
    public TextView qrTitleText;
    public TextView qrSubtitleText;
    public TextView qrDescText;
    public TextView qrHintText;
    public RelativeLayout couponBagLayout;
    public TextView infoText;
    public TextView purchaseCountText;
    public TextView purchaseText;
    public TextView saleTrendText;


    /**
     * Stays 0 when the intent has no extras, and also when the extras lack STORE_ID, because
     * Bundle.getInt returns 0 for a missing key. Every request in onCreate and the recommend URL
     * use this value.
     */
    public int storeId = 0;

    //绘制折线图所需字段
    public float chartScaleFactor = 1.1f;

    public String cashTypeKey;

    public String priceKey;

    public String unitKey;

    public String dateRangeKey;

    public StoreInfo couponBagInfo;

    public String emptyHint = "";
    /**
     * Reassigned by each setupChart call, so once onCreate finishes it holds the marker of
     * drugPriceChart, the chart set up second.
     */
    public ChartMarkerView chartMarker;

    /**
     * Both are filled in onCreate and placed the navigation bar and content header below the
     * translucent status bar.
     */
    public int statusBarHeight, titleBarHeight;
    /**
     * Read by updateStaffCount together with addedWechat. At the defaults 0 and false the label
     * reads 店员0 with no suffix.
     */
    public int staffCount;
    public boolean addedWechat;

    /**
     * Rebuilds the first data set of cashChart from a raw list of OrderBuckets.OrderBucket, taking
     * Y from the sum field named by the key, then adjusts both axes and highlights the largest
     * point. It throws ClassCastException for other element types and NullPointerException for a
     * null key.
     */
    public static void fillSalesChart(StoreDetailActivity activity, List list, LineChart cashChart, String wsCashR) {
        // Kept null so the final highlight call has a value to pass when the chart holds no
        // entries.
        g.h.b.a.g.c highlight = null;
        // A null list shows a short toast reading "null" and returns before the chart is touched,
        // so earlier points stay on screen.
        if (list == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
            return;
        }
        List<PointItem> pointList = new ArrayList<>();

        for (int index = 0; index < list.size(); index++) {
            OrderBuckets.OrderBucket bucket = (OrderBuckets.OrderBucket) list.get(index);
            PointItem item = new PointItem();
            item.X = bucket.keyAsTs;
            // Only the keys "wsCashR" and "drugPriceUserReal" set Y; any other key leaves Y at its
            // default. Float.parseFloat throws for a null or non-numeric sum string, which aborts
            // the whole refill.
            if (wsCashR.equals("wsCashR")) {
                item.Y = Float.parseFloat(bucket.sumWsCashR);
            } else if (wsCashR.equals("drugPriceUserReal")) {
                item.Y = Float.parseFloat(bucket.sumDrugPriceUserReal);
            }
            pointList.add(item);
        }
        // Needs the data that setupChart installed. On a chart without data, getData() returns
        // null and this line throws.
        k_2 set1 = (k_2) ((g.h.b.a.e.j_2) cashChart.getData()).a(0);
        // The old entries are cleared first, so each call replaces the series rather than adding
        // to it.
        set1.r.clear();
        set1.I();
        ArrayList<i_2> xValues = new ArrayList<>();

        // Points are ordered by PointItem's own ordering before they are added and before the
        // first and last X values are read.
        Collections.sort(pointList);
        float maxY = 0.0f, rx = 0.0f;
        for (int i = 0; i < pointList.size(); i++) {
            PointItem item = pointList.get(i);
            float x = (float) item.X;
            float y = item.Y;
            // With <= a tie goes to the later point, and because maxY starts at 0, rx stays 0 when
            // every Y is negative. Example: Y values 5, 9, 9 at X 1, 2, 3 give maxY 9 and rx 3.
            if (maxY <= y) {
                maxY = y;
                rx = x;
            }
            xValues.add(new i_2(x, y));
            i_2 entry = new i_2(x, y);
            // set1.r is already non-null here, since it was cleared above, so vals aliases it.
            // Each entry is handed to set1.b and is also appended to that list directly.
            List<i_2> vals = set1.r;
            if (null == vals) {
                vals = new ArrayList<>();
            }
            set1.b(entry);
            vals.add(entry);
        }
        g.h.b.a.d.a xAxis = cashChart.getXAxis();
        Collections.sort(pointList);
        // The first and last sorted points supply the two X-axis values. An empty list leaves
        // the X-axis range as it was.
        if (!pointList.isEmpty()) {
            // X comes from the bucket's keyAsTs timestamp, narrowed to float when the PointItem is
            // read.
            float chartXMin = pointList.get(0).X;
            float chartXMax = pointList.get(pointList.size() - 1).X;
            xAxis.d(chartXMin);
            xAxis.c(chartXMax);
        }

        g.h.b.a.d.a leftAxis = cashChart.getAxisLeft();
        // Recomputes the largest Y from zero, so an empty list or an all-negative series leaves it
        // at 0 and takes the fixed range below.
        float maxYLeftVal = 0.0f;
        for (int i = 0; i < pointList.size(); i++) {
            PointItem item = pointList.get(i);
            if (maxYLeftVal <= item.Y) {
                maxYLeftVal = item.Y;
            }
        }

        // With a positive peak the left axis gets -4 and the peak times chartScaleFactor. For
        // example, a peak of 200 gives 200 × 1.1 = 220, which leaves headroom above the top point.
        // A peak of zero or less gets the fixed pair -20 and 40.
        if (maxYLeftVal > 0) {
            leftAxis.d(-4f);
            leftAxis.c(maxYLeftVal * activity.chartScaleFactor);

        } else {
            leftAxis.d(-20f);
            leftAxis.c(40f);
        }


        set1.I();
        set1.F = true;
        set1.D = 65;
        set1.k = 4f;
        set1.j = 15f;
        set1.c(2f);
        set1.w = activity.getResources().getColor(R.color.color_chart_axis_line);

        cashChart.f();
        // invalidate asks Android to redraw the chart with the refilled set and the new axis
        // values.
        cashChart.invalidate();
        set1.g_4 = true;
        set1.x = true;
        set1.y = true;

        // highlight the point with the largest value, or clear the highlight when the chart is empty
        cashChart.a(cashChart.b.b() > 0 ? new g.h.b.a.g.c(rx, Float.NaN, 0) : highlight, true);
    }

    /**
     * Builds the staff label as spans: "店员" plus the count, in the primary color at 12dp. When the
     * store has added the enterprise WeChat and the count is nonzero, a red " (添加企微)" follows.
     * Example: staffCount 3 with addedWechat true shows 店员3 (添加企微). A count of 0 never gets the
     * suffix.
     */
    public final void updateStaffCount() {
        SpanBuilder builder = new SpanBuilder();

        // %s formats the int through String.valueOf, so 3 becomes "店员3".
        builder.append(String.format("店员%s", staffCount));
        builder.color(getColor(R.color.color_primary));
        builder.size(ScreenUtil.dp2px(12f));

        if (addedWechat && staffCount != 0) {
            builder.append(" (添加企微)");
            builder.color(getColor(R.color.color_text_red));
        }

        staffDisplayText.setText(builder.text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the trace that endTraceActivity closes at the end of this method, so the trace
        // covers the whole of onCreate.
        ActivityInfo.startTraceActivity(StoreDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or missing extras leave storeId at 0, and the page still loads and
        // sends requests for id 0.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                storeId = bundle.getInt("STORE_ID");
            }
        }
        // The layout must be inflated before any findViewById below, or each lookup would return
        // null.
        setContentView(R.layout.activity_store_detail);
        pullFrame = findViewById(R.id.pullFrameLayout);
        backImage = findViewById(R.id.imageView);
        navigationBar = findViewById(R.id.store_detail_navigation_bar);
        scrollView = findViewById(R.id.scrollView);
        storeNameText = findViewById(R.id.textMyOrder);
        contentHeader = findViewById(R.id.headerContent);
        phoneText = findViewById(R.id.relativeLayout);
        addressText = findViewById(R.id.textRefundServiceLabel);
        bankText = findViewById(R.id.textPurchaseSeven);
        licenseText = findViewById(R.id.ll_coupon_bag_content);
        ownerText = findViewById(R.id.linearLayout);
        staffDisplayText = findViewById(R.id.layoutRecommendLabel);
        taxText = findViewById(R.id.textPurchaseLabel);
        contactText = findViewById(R.id.textUpdate);
        creditLimitText = findViewById(R.id.textToPay);
        openDateText = findViewById(R.id.textYahoo);
        salesAmountText = findViewById(R.id.textPaybackService);
        profitText = findViewById(R.id.imageMessage);
        orderCountText = findViewById(R.id.textMessage);
        customerCountText = findViewById(R.id.textNotReceive);
        avgPriceText = findViewById(R.id.textPurchaseEigth);
        returnRateText = findViewById(R.id.store_detail_return_rate_text);
        monthSalesText = findViewById(R.id.store_detail_month_sales_text);
        lastMonthText = findViewById(R.id.textFourth);
        lastYearText = findViewById(R.id.store_detail_last_year_text);
        cashRateText = findViewById(R.id.textSalesFlow);
        creditText = findViewById(R.id.gridView);
        cashAmountText = findViewById(R.id.store_detail_cash_amount_text);
        cashCountText = findViewById(R.id.textWatch);
        recommendText = findViewById(R.id.store_detail_recommend_text);
        shareText = findViewById(R.id.textSetting);
        wsCashChart = findViewById(R.id.store_detail_ws_cash_chart);
        drugPriceChart = findViewById(R.id.store_detail_drug_price_chart);
        titleText = findViewById(R.id.store_detail_title_text);
        quickEntryText = findViewById(R.id.textViewUpdate);
        bannerLayout = findViewById(R.id.llTransferInfo);
        monthLabelText = findViewById(R.id.textSelfLabel);
        yearLabelText = findViewById(R.id.store_detail_year_label_text);
        paySettleText = findViewById(R.id.textWatchDur);
        wechatText = findViewById(R.id.textRecommend);
        refundText = findViewById(R.id.textPurchaseFive);
        divider = findViewById(R.id.textViewSplit);
        visitText = findViewById(R.id.textPurchaseFour);
        noticeText = findViewById(R.id.textPurchaseTwo);
        storeTelText = findViewById(R.id.textUserAddr);
        recommendLayout = findViewById(R.id.linearLayoutMyOrder);
        storeAddressText = findViewById(R.id.store_detail_store_address_text);
        remarkText = findViewById(R.id.linearLayout1);
        userTagView = findViewById(R.id.store_detail_user_tag_view);
        bottomMask = findViewById(R.id.holdView);
        statusLayout = findViewById(R.id.store_detail_status_layout);
        chartLayout = findViewById(R.id.linearLayoutWeb);
        gradeLayout = findViewById(R.id.ll_region);
        expandArrow = findViewById(R.id.store_detail_expand_arrow);
        detailLayout = findViewById(R.id.ll_customer);
        staffLayout = findViewById(R.id.llRateLabel);
        visitLayout = findViewById(R.id.llRateIcon);
        saleTrendText = findViewById(R.id.store_detail_sale_trend_text);
        trendLayout = findViewById(R.id.llRemark);
        purchaseLayout = findViewById(R.id.llQRCodeLabel);
        productCountText = findViewById(R.id.store_detail_product_count_text);
        contactPhoneText = findViewById(R.id.store_detail_contact_phone_text);
        creditUsedText = findViewById(R.id.store_detail_credit_used_text);
        regionText = findViewById(R.id.store_detail_region_text);
        salesCountText = findViewById(R.id.store_detail_sales_count_text);
        profitRateText = findViewById(R.id.store_detail_profit_rate_text);
        orderRateText = findViewById(R.id.store_detail_order_rate_text);
        customerRateText = findViewById(R.id.store_detail_customer_rate_text);
        avgPriceRateText = findViewById(R.id.store_detail_avg_price_rate_text);
        setStatusBarStyle(R.color.color_primary, true);
        // The hold view is hidden from the start and is not shown again anywhere in this class.
        bottomMask.setVisibility(View.GONE);

        gradeText = findViewById(R.id.ct1);
        tagFlowLayout = findViewById(R.id.cl_coupon_bag);
        qrLayout = findViewById(R.id.fl_msg_tip);
        qrTitleText = findViewById(R.id.tvTitle);
        qrSubtitleText = findViewById(R.id.tvSubTitle);
        qrDescText = findViewById(R.id.tvDesc);
        qrHintText = findViewById(R.id.tvApply);
        couponBagLayout = findViewById(R.id.rl_info);
        infoText = findViewById(R.id.store_detail_info_text);
        purchaseCountText = findViewById(R.id.textPurchaseSix);
        purchaseText = findViewById(R.id.store_detail_purchase_text);

        //drawable绘制
        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        // Each view gets its own RoundedDrawable instance, even where params2 to params4 are
        // identical. Radius is given in dp and converted to pixels through Utils.dpToPx.
        params.shape = 0;
        params.fillColor = getColor(R.color.color_bg_light_gray);
        params.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable = params.build();
        quickEntryText.setBackground(gradientDrawable);

        RoundedDrawable.DrawableParams params1 = new RoundedDrawable.DrawableParams();
        params1.shape = 0;
        params1.fillColor = getResources().getColor(R.color.color_store_detail_chart_bg);
        params1.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable1 = params1.build();
        chartLayout.setBackground(gradientDrawable1);

        RoundedDrawable.DrawableParams params2 = new RoundedDrawable.DrawableParams();
        params2.shape = 0;
        params2.fillColor = getResources().getColor(R.color.color_store_detail_tag_bg);
        params2.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable2 = params2.build();

        RoundedDrawable.DrawableParams params3 = new RoundedDrawable.DrawableParams();
        params3.shape = 0;
        params3.fillColor = getResources().getColor(R.color.color_store_detail_tag_bg);
        params3.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable3 = params3.build();

        RoundedDrawable.DrawableParams params4 = new RoundedDrawable.DrawableParams();
        params4.shape = 0;
        params4.fillColor = getResources().getColor(R.color.color_store_detail_tag_bg);
        params4.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable4 = params4.build();

        RoundedDrawable.DrawableParams params5 = new RoundedDrawable.DrawableParams();
        params5.shape = 0;
        params5.fillColor = Color.parseColor("#0F0080FE");
        params5.radius = Utils.dpToPx(this, 10);
        RoundedDrawable gradientDrawable5 = params5.build();

        staffDisplayText.setBackground(gradientDrawable2);
        taxText.setBackground(gradientDrawable3);
        contactText.setBackground(gradientDrawable4);
        creditLimitText.setBackground(gradientDrawable5);

        RoundedDrawable.DrawableParams params6 = new RoundedDrawable.DrawableParams();
        params6.shape = 0;
        params6.fillColor = getResources().getColor(R.color.color_page_bg_gray);
        // The two rounded content blocks use an 8dp radius, while the chips and chart area above
        // use 10dp.
        params6.radius = Utils.dpToPx(this, 8);
        RoundedDrawable gradientDrawable6 = params6.build();


        RoundedDrawable.DrawableParams params7 = new RoundedDrawable.DrawableParams();
        params7.shape = 0;
        params7.fillColor = getResources().getColor(R.color.color_page_bg_gray);
        params7.radius = Utils.dpToPx(this, 8);
        RoundedDrawable gradientDrawable7 = params7.build();

        findViewById(R.id.store_detail_rounded_block_two).setBackground(gradientDrawable6);
        findViewById(R.id.store_detail_rounded_block_one).setBackground(gradientDrawable7);

        // Both charts get their empty data set here, before any statistics request is sent, so
        // fillSalesChart always finds a set at index 0 when the data arrives.
        setupChart(wsCashChart);
        setupChart(drugPriceChart);

        pullFrame.setPullDownEnable(true);
        pullFrame.a(1, false);
        pullFrame.setExtraViewSizeChangeListener(StoreDetailSizeChangeListener.INSTANCE);
        scrollView.setOnScrollChangeListener(new StoreScrollChangeListener(this));
        // Links the pull frame to the scroll view, whose scroll changes also go to
        // StoreScrollChangeListener.
        pullFrame.setVerticalNestScrollView(scrollView);

        // Each chart gets its own touch listener instance, both bound to this activity.
        wsCashChart.setOnTouchListener(new CashChartTouchListener(this));
        drugPriceChart.setOnTouchListener(new CashChartTouchListener(this));
        quickEntryText.setOnClickListener(new QuickEntryClickListener(this));
        recommendText.setOnClickListener(new RecommendClickListener(this));
        shareText.setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.layoutViewUpdate).setOnClickListener(new ViewUpdateClickListener(this));
        findViewById(R.id.tvMsgFollow).setOnClickListener(new MsgFollowClickListener(this));
        findViewById(R.id.llCouponDetail).setOnClickListener(new CouponDetailClickListener(this));
        findViewById(R.id.llCreateCouponRecord).setOnClickListener(new CreateCouponRecordClickListener(this));
        findViewById(R.id.layoutHistoryCoupon).setOnClickListener(new HistoryCouponClickListener(this));
        findViewById(R.id.layoutDrugPurchaseRate).setOnClickListener(new DrugPurchaseRateClickListener(this));
        findViewById(R.id.layoutOtherBuyPage).setOnClickListener(new OtherBuyPageClickListener(this));
        findViewById(R.id.layoutTransferInfo).setOnClickListener(new TransferInfoClickListener(this));
        // Managers load the grade info directly. Other users first call the grade check endpoint
        // and request the apply info only after that check reports success. Every request puts
        // storeId under the key "storeId".
        gradeText.setOnClickListener(view -> {
            if (UserSession.isManager()) {
                showLoading();
                GradeInfoCallback netCallback = new GradeInfoCallback(this, storeId);
                RequestParams requestParams = new RequestParams();
                // The response is parsed as GradeInfo and handed to GradeInfoCallback, which was
                // created with this activity and the store id.
                TextHelper.putIntAndNewResponse(storeId, requestParams, "storeId").send(GradeInfo.class, ApiUrls.STORE_GRADE_INFO, requestParams, netCallback);
            } else {
                // check first, then load the grade info once the check succeeded
                GradeChecker.OnResultListener listener = isSuccess -> {
                    // A failed check sends no second request and shows no second loading
                    // indicator.
                    if (isSuccess) {
                        showLoading();
                        GradeInfoAfterCheckCallback netCallback = new GradeInfoAfterCheckCallback(this, storeId);
                        RequestParams applyParams = new RequestParams();
                        TextHelper.putIntAndNewResponse(storeId, applyParams, "storeId").send(GradeInfo.class, ApiUrls.STORE_GRADE_APPLY_INFO, applyParams, netCallback);
                    }
                };
                // This loading indicator covers the check request. The success branch above calls
                // showLoading again before its own request.
                showLoading();
                GradeCheckCallback checkCallback = new GradeCheckCallback(storeId, this, listener);
                RequestParams checkParams = new RequestParams();
                TextHelper.putIntAndNewResponse(storeId, checkParams, "storeId").send(ApiResponseData.class, ApiUrls.STORE_GRADE_CHECK, checkParams, checkCallback);
            }


        });
        // Toggles the detail section and swaps the arrow icon to match. Both GONE and INVISIBLE
        // count as collapsed, so a click on either expands it.
        gradeLayout.setOnClickListener(view -> {
            if (detailLayout.getVisibility() == View.VISIBLE) {
                detailLayout.setVisibility(View.GONE);
                expandArrow.setImageResource(R.drawable.ic_store_detail_arrow_down);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                expandArrow.setImageResource(R.drawable.ic_store_detail_arrow_up);
            }
        });

        // getDimension returns pixels as a float, and the cast truncates the fraction.
        titleBarHeight = (int) getResources().getDimension(R.dimen.store_detail_title_bar_height);
        // With a translucent status bar, content is drawn beneath it, so the navigation bar is
        // padded down by the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        navigationBar.setPadding(0, statusBarHeight, 0, 0);

        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) contentHeader.getLayoutParams();
        // The header sits below the status bar, the title bar and a 12dp gap. Example: a 72px
        // status bar, a 132px title bar and 12dp at 3x density (36px) give a 240px top margin.
        layoutParams.topMargin = statusBarHeight + titleBarHeight + Utils.dpToPx(this, 12);
        contentHeader.setLayoutParams(layoutParams);

        showLoading();
        // Store info is requested for both kinds of user. Everything after this line depends on
        // the manager check.
        DrugstoreApi.getDrugstoreInfo(storeId, new StoreInfoCallback(this));
        // Managers see the visit section instead of the staff section and only receive settings
        // through ManagerSettingsCallback. Their charts are never filled, and they get no banner,
        // QR control or page config request.
        if (UserSession.isManager()) {
            staffLayout.setVisibility(View.GONE);
            visitLayout.setVisibility(View.VISIBLE);
            DrugstoreApi.getDrugstoreSettings(storeId, new ManagerSettingsCallback(this));

        } else {
            staffLayout.setVisibility(View.VISIBLE);
            visitLayout.setVisibility(View.GONE);
            DrugstoreApi.getDrugstoreSettings(storeId, new StoreSettingsCallback(this));

            StoreCashStatsCallback cashStatsCallback = new StoreCashStatsCallback(this);
            RequestParams cashParams = new RequestParams();
            // This request sends the id under "drugstoreId", unlike the grade requests, which use
            // "storeId".
            TextHelper.putIntAndNewResponse(storeId, cashParams, "drugstoreId").send(StoreCashStats.class, ApiUrls.STORE_CASH_STATS, cashParams, cashStatsCallback);
            // When the stored recommend-banner flag is false, no banner request is made and the
            // banner area stays hidden.
            if (Utils.getPrefDefault("FLAG_LYS_RECOMMEND_BANNER", Boolean.class)) {
                BannerApi.getRecommendBanner(storeId, new RecommendBannerCallback(this));
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
            AreaApi.getControl("BD_APP_STORE_QRCODE_CONTROL", new QrCodeControlCallback(this));

            // Each series asks for 12 monthly buckets. The key passed to the request and to
            // ChartStatsCallback is one of the two keys fillSalesChart recognizes, and each
            // callback is tied to its own chart.
            DrugstoreApi.getDrugstoreStatistics(this.storeId, "wsCashR", "month", 12,
                    new ChartStatsCallback(this, wsCashChart, "wsCashR"));
            DrugstoreApi.getDrugstoreStatistics(this.storeId, "drugPriceUserReal", "month",
                    12, new ChartStatsCallback(this, drugPriceChart, "drugPriceUserReal"));

            ConfigCenter.fetchConfigs(
                    new String[]{"BD_APP_DRUGSTORE_DETAILPAGE_CONF"},
                    new DetailPageConfCallback(this));
        }

        // The loading indicator is hidden 1.5 seconds after onCreate on a timer of its own,
        // without waiting for the request callbacks.
        scrollView.postDelayed(()->{
            hideLoading();
        }, 1500);

        //Agent end traceActivity
        ActivityInfo.endTraceActivity(StoreDetailActivity.class.getName());
    }

    /**
     * Gives a chart its touch, marker and axis styling and makes sure it holds one data set to
     * fill later. A chart that already has data sets has the list of its first set replaced by an
     * empty one. A chart without data gets a new styled set with StoreChartFormatter and a
     * gradient fill.
     */
    public final void setupChart(LineChart cashChart) {
        // 背景色
        cashChart.setBackgroundColor(Color.WHITE);
        // 数据描述关闭
        cashChart.getDescription().a_4 = false;

        // 设置图表是否支持触摸交互
        cashChart.setTouchEnabled(true);
        // Both charts report value selections to this activity, which handles them in a and r at
        // the end of the class.
        cashChart.setOnChartValueSelectedListener(this);
        // 设置绘图区是否有背景色
        cashChart.setDrawGridBackground(false);

        // A new marker is made per chart and also stored in chartMarker, which overwrites the
        // marker stored for the previous chart.
        chartMarker = new ChartMarkerView(this, R.layout.view_chart_marker);
        // Set the marker to the chart
        chartMarker.setChartView(cashChart);
        cashChart.setMarker(chartMarker);

        cashChart.setDragEnabled(true);
        cashChart.setScaleEnabled(false);
        cashChart.setPinchZoom(true);

        // 横轴设置
        g.h.b.a.d.i_2 xAxis = cashChart.getXAxis();
        xAxis.a(10f, 0f, 0f);
        xAxis.P = g.h.b.a.d.i_2.a.BOTTOM;
        xAxis.v = true;
        xAxis.f = getResources().getColor(R.color.color_primary);
        xAxis.a(10f);
        xAxis.b(6);
        xAxis.s = true;

        xAxis.q = 1f;
        xAxis.r = true;
        xAxis.b(1f);
        xAxis.d = Typeface.DEFAULT;

        xAxis.j = getResources().getColor(R.color.color_chart_axis_line);

        xAxis.O = true;
        xAxis.u = true;
        xAxis.t = false;
        xAxis.g_4 = new g.h.b.a.f.e_2() {
            // The value is the X coordinate, the bucket timestamp stored by fillSalesChart. It is
            // converted to long before 172800000 ms (2 × 86,400,000) are added and the result is
            // formatted as year/month.
            @Override
            public String a(float value) {
                // shift the timestamp by two days before formatting it as a month
                return AmountFormatter.format(
                        (long) value + 172800000L, "yyyy/MM");
            }
        };
        g.h.b.a.d.j_2 leftAxis = cashChart.getAxisLeft();
        leftAxis.a_4 = true;
        g.h.b.a.d.j_2 rightAxis = cashChart.getAxisRight();
        rightAxis.a_4 = false;
        rightAxis.v = false;
        leftAxis.a(10f, 3f, 0f);
        leftAxis.d(0.5f);
        leftAxis.c(60f);

        leftAxis.i = g.h.b.a.l.h_2.a(0.5f);
        leftAxis.z.clear();
        leftAxis.d(0.5f);

        leftAxis.M = true;
        leftAxis.t = true;
        leftAxis.u = false;
        leftAxis.v = false;

        leftAxis.b(0.5f);
        leftAxis.h = getResources().getColor(R.color.color_chart_left_axis);
        leftAxis.j = getResources().getColor(R.color.color_chart_left_axis);

        cashChart.getLegend().a_4 = false;
        ArrayList<i_2> values = new ArrayList<>();

        // A freshly inflated LineChart has null data, so at the calls from onCreate the else
        // branch builds the set.
        if (cashChart.getData() != null && ((g.h.b.a.e.j_2) cashChart.getData()).b() > 0) {
            k_2 set1 = (k_2) ((g.h.b.a.e.j_2) cashChart.getData()).a(0);
            set1.r = values;
            set1.I();
            set1.I();
            ((g.h.b.a.e.j_2) cashChart.getData()).a();
            cashChart.f();

        } else {
            k_2 set1;
            set1 = new k_2(values, null);

            set1.F = false;
            set1.b(0.5f);
            set1.w = getResources().getColor(R.color.color_primary);
            set1.n = false;
            // An off interval of 0 in the {10, 0} pattern leaves no gaps, so the line draws as
            // solid. The pattern at the highlight line further down uses 10 on and 5 off.
            float[] pattern = new float[]{10f, 0.0f};
            set1.M = new DashPathEffect(pattern, 0f);

            set1.G = k_2.a.LINEAR;
            set1.f(getResources().getColor(R.color.color_primary));
            set1.c(10f);
            set1.P = true;
            set1.g(getResources().getColor(R.color.color_primary));
            set1.d(2f);
            set1.O = true;
            set1.m = false;
            set1.k = 1f;
            set1.l = new DashPathEffect(new float[]{10f, 5f}, 0f);
            set1.j = 15f;
            set1.p = g.h.b.a.l.h_2.a(9f);
            set1.a(10f, 3f, 0f);
            set1.F = true;

            // The formatter receives the chart as well as this activity.
            set1.N = new StoreChartFormatter(this, cashChart);
            set1.C = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_chart_fill_gradient);

            ArrayList<g.h.b.a.h.b.e_2> dataSets = new ArrayList<>();
            dataSets.add(set1);

            // The data holds exactly one set, so index 0, which fillSalesChart reads, is this set.
            g.h.b.a.e.j_2 data = new g.h.b.a.e.j_2(dataSets);
            cashChart.setData(data);
        }

        /***
         * 设置动画
         */
        cashChart.a(1200);
    }

    /**
     * Opens the coupon-bag purchase records screen and passes the store's id under the extra name
     * "drugstoreId".
     */
    public void openCouponBagRecords(StoreInfo info, View itemView) {
        int drugstoreId = info.storeId;
        Intent intent = new Intent(this, CouponBagBuyRecordActivity.class);
        intent.putExtra("drugstoreId", drugstoreId);
        startActivity(intent);
    }

    /**
     * Returns only its fourth argument and ignores the other three.
     */
    public static int pickFourth(int first, int second, int third, int fourth) {
        return fourth;
    }

    /**
     * Appends this page's storeId to the recommend URL, adding a slash only when the URL lacks
     * one. Example: both "base/" and "base" become "base/42" for store 42. The result opens in a
     * web view through AppUtils.openWebViewWithToken.
     */
    public void openRecommendUrl(StoreCountStats info, View itemView) {
        String recomedUrl = info.userRecommendUrl;
        if (recomedUrl.endsWith("/")) {
            recomedUrl = recomedUrl + storeId;
        } else {
            recomedUrl = recomedUrl + "/" + storeId;
        }

        AppUtils.openWebViewWithToken(this, recomedUrl);
    }

    @Override
    public void a(i_2 e2, g.h.b.a.g.c highlight) {
        e2.toString();
        this.wsCashChart.getLowestVisibleX();
        this.wsCashChart.getHighestVisibleX();
        this.wsCashChart.getXChartMin();
        this.wsCashChart.getXChartMax();
        this.wsCashChart.getYChartMin();
        this.wsCashChart.getYChartMax();
    }

    @Override
    public void r() {
    }


}
