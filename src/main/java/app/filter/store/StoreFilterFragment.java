/*
 * Builds a filter panel for a list page and collects the user's choices into filterParams, which
 * the host gets through FilterCallback. newInstance stores the page type and a starting map;
 * onViewCreated reads them back, picks the date bar's default and label by page type, and wires
 * the reset and confirm buttons. initData fetches the module config, appends local modules for
 * some page types, and splits module names into allModules and the remainingModules that still
 * need options. It then adds the fixed selector rows, and fetches options for the rest to build
 * option rows. Rows that open another screen get their results back through onActivityResult.
 */
package app.filter.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.core.common.api.AreaApi;
import app.base.BaseFragment;
import app.location.select.LocationSelectFragment;
import app.client.core.business.filter.widget.ActionSelectView;
import app.client.core.business.filter.widget.JumpSelectView;
import app.client.core.business.model.FilterConfig;
import app.client.core.business.model.OptionConfig;
import app.base.model.OptionItem;
import app.sales.client.base.constant.PageType;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import app.session.UserSession;
import app.widget.select.SelectableItem;
import app.model.store.StoreBrief;
import app.client.core.common.view.date.DateBarTag;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView;
import cn.pelrino.salesman.component.shop.activity.ChooseUnderStoreUserInfoActivity;
import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;
import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import app.util2.Utils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Uses the inherited mActivity, showLoading and hideLoading, and overrides the onShow and initData
 * hooks from BaseFragment.
 */
public class StoreFilterFragment extends BaseFragment {
    /**
     * View references bound in onViewCreated; they are null until then, and the click handlers and
     * network callbacks use them without checks.
     */
    public ScrollView scrollView;
    public CommonDateFilterView dateFilterView;
    public LinearLayout filterContainer;
    public TextView resetButton;
    public TextView dateLabel;
    public TextView confirmButton;
    public LinearLayout footerLayout;

    /**
     * Replaced from the arguments in onViewCreated; it decides the date label and default, the
     * reset branch, whether config is fetched at all and which local modules are appended.
     */
    public PageType pageType = PageType.PAGE_DEFAULT;
    /**
     * Keys are request parameter names: each module's paramsName, plus areaCode, salesId,
     * storeUserId and the date keys. Values are an Integer, a Long, a String, a List<Integer> or a
     * List<String>, depending on the row that wrote them. The map passed in can also carry control
     * keys such as storeId, which onViewCreated reads.
     */
    public HashMap filterParams = new HashMap();
    /**
     * Set by the host; every call site checks it for null first. Confirm passes filterParams and
     * every reset branch passes null.
     */
    public FilterCallback filterCallback;
    /**
     * Server modules plus the locally appended ones; null until the first config load succeeds,
     * which is why reset only rebuilds rows when it is set.
     */
    public FilterConfig filterConfig;
    /**
     * Option groups matched to modules by moduleName; the two tag option builders append local
     * groups to its list after each successful fetch.
     */
    public OptionConfig optionConfig;

    // 页面上会有的筛选栏
    public List<String> allModules;

    // 还需要通过接口拉取数据的模块
    public List<String> remainingModules;

    /**
     * Only the value 1 adds the coupon bag module on the my-store page; nothing in this class
     * changes it from 0.
     */
    public int couponBagMode = 0;
    /**
     * Copied from the "storeId" argument; sent to the store user picker and put back into
     * filterParams by the after-sale reset, because the map is cleared there.
     */
    public int storeId;

    public Boolean requestPending = false; //	是否正在等待回调
    /**
     * Set by the mere presence of the key, whatever its value. It also drops two refund modules
     * from remainingModules and is passed to the option picker.
     */
    public boolean order24HourWait = false; // 是否从24H待处理进来的订单 角标进来的订单
    /**
     * Set by key presence; read only by the after-sale branch of reset.
     */
    public boolean fromStoreDetail = false; // 是否从门店详情进来的 这时候筛选需要带上申请记录

    /**
     * On confirm, params is the live filterParams map; on reset it is null, so receivers need to
     * accept both.
     */
    public interface FilterCallback {
        void onFilterChanged(HashMap params);
    }

    /**
     * onViewCreated calls containsKey on the map without a null check, so selectedMap has to be
     * non-null, and the fragment has to be built here so that getArguments is set.
     */
    public static StoreFilterFragment newInstance(PageType pageType, HashMap selectedMap) {
        StoreFilterFragment storeScanFragment = new StoreFilterFragment();
        // The capacity hint matches the two entries put below.
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("EXTRA_PAGE_TYPE", pageType);
        bundle.putSerializable("EXTRA_FILTER_MAP", selectedMap);
        storeScanFragment.setArguments(bundle);
        return storeScanFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.template_filter_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.sv_filter);
        dateFilterView = view.findViewById(R.id.datefilterview);
        filterContainer = view.findViewById(R.id.ll_filter_items);
        resetButton = view.findViewById(R.id.tv_reset);
        dateLabel = view.findViewById(R.id.date_label);
        confirmButton = view.findViewById(R.id.tv_confirm);
        footerLayout = view.findViewById(R.id.ll_filter_footer);

        // Both keys must match the ones written in newInstance; a missing map makes the
        // containsKey calls below fail.
        pageType = (PageType) getArguments().getSerializable("EXTRA_PAGE_TYPE");
        filterParams = (HashMap) getArguments().getSerializable("EXTRA_FILTER_MAP");
        if (filterParams.containsKey("storeId")) {
            // The cast unboxes an Integer; any other boxed type under "storeId" throws
            // ClassCastException.
            storeId= (int) filterParams.get("storeId");

        }
        if (filterParams.containsKey("FILTER_ORDER_24_HOUR_WAIT_PROCESS")) {
            order24HourWait = true;
        }
        if (filterParams.containsKey("isFromStoreDetail")) {
            fromStoreDetail = true;
        }
        // 期望开始的时间 给默认选择使用
        if (filterParams.containsKey("FILTER_DATE_DEFAULT_START_TIME")) {
            // The value has to be an Integer for this cast.
            dateFilterView.setDefaultTime((Integer) filterParams.get("FILTER_DATE_DEFAULT_START_TIME"));
        }

        // 默认给一个选中日期
        switch (pageType.ordinal()) {
            case 1:
                dateFilterView.setInitDateType(1);
                if (order24HourWait) {
                    dateLabel.setText("付款时间");
                } else {
                    dateLabel.setText("下单时间");
                }
                break;
            case 4:
                dateFilterView.setInitDateType(2);
                dateLabel.setText("加车时间");
                break;
            case 8:
            case 9:
                dateFilterView.setInitDateType(1);
                dateLabel.setText("申请时间");
                break;
            case 10:
                dateFilterView.setInitDateType(1);
                dateLabel.setText("下单时间");
                break;
            case 14:
                dateFilterView.setInitDateType(3);
                dateLabel.setText("下单时间");
                break;
            case 15:
                dateFilterView.dateBarLayout.setVisibility(View.GONE);
                dateFilterView.setThisMonthRange();
                dateLabel.setText("时间区间");
                break;
            case 17:
                dateFilterView.setInitDateType(1);
                dateFilterView.resetToToday();
                dateLabel.setText("下单时间");
                break;
            default:
                dateFilterView.setInitDateType(1);
                dateLabel.setText("时间选择");
                break;
        }
        if (filterParams.containsKey("FILTER_DATE_BAR_POSITION")) {
            // Applied after the switch, so an explicit bar position from the caller is set on top
            // of the page's default date type.
            int position = (int) filterParams.get("FILTER_DATE_BAR_POSITION");
            dateFilterView.setDatePositionOnClick(position);
        }
        // 选择日期之后的回调
        dateFilterView.setOnPickDateListener(new PickDateListener(this));
        // 日期选择弹框中的四个快捷选择条目的回调
        dateFilterView.setOnDayBarSelectListener(new DayBarSelectListener(this));

        // 重置按钮的回调
        resetButton.setOnClickListener(view1 -> {
            // Three resets: the high-potential and order-history pages change only their date keys
            // and return early, keeping every other entry; all other pages clear the whole map and
            // rebuild the rows.
            if (pageType.equals(PageType.PAGE_HIGH_POTENTIAL)) {
                // Seconds fit in an int here: 1,700,000,000,000 ms becomes 1,700,000,000, below
                // the int limit of 2,147,483,647. The int cast stores Integer values, while the
                // 24-hour and after-sale defaults below store Long.
                long endTime = DateUtils.getMonthStartMillis();
                filterParams.put("beginDate", (int) (endTime / 1000));
                filterParams.put("endDate", (int) (DateUtils.endOfDay(System.currentTimeMillis(), null) / 1000));
                dateFilterView.setThisMonthRange();
                if (filterCallback == null) {
                    return;
                }
                filterCallback.onFilterChanged(null);
                return;
            } else if (pageType.equals(PageType.PAGE_STORE_ORDER_HISTORY)) {
                // 历史订单页面的重置需要特殊对待
                // 删除跟时间有关的参数
                filterParams.remove("orderTimeGte");
                filterParams.remove("orderTimeLte");
                // 快捷日期条目恢复成未选中
                for (int i = 0; i < dateFilterView.dateBarLayout.getChildCount(); i++) {
                    TextView barItem = (TextView) dateFilterView.dateBarLayout.getChildAt(i);
                    DateBarTag barTag = new DateBarTag();
                    barTag.type = i;
                    barTag.isSelected = false;
                    barItem.setBackgroundResource(R.drawable.bg_option_normal);
                    barItem.setTextColor(dateFilterView.getContext().getResources().getColor(R.color.color_text_unselected));
                    barItem.setTag(barTag);
                    barItem.setOnClickListener(clicked -> dateFilterView.onDateTabClicked(barItem, clicked));
                }
                dateFilterView.startTimeMillis = 0;
                dateFilterView.endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);

                dateFilterView.resetToToday();
                if (filterCallback == null) {
                    return;
                }
                filterCallback.onFilterChanged(null);
                return;
            } else {
                // Clearing also drops storeId and the control keys read in onViewCreated; the
                // storeId field survives, so the after-sale branch can add it back.
                filterParams.clear();
                // 快捷日期条目恢复成未选中
                for (int i = 0; i < dateFilterView.dateBarLayout.getChildCount(); i++) {
                    TextView barItem = (TextView) dateFilterView.dateBarLayout.getChildAt(i);
                    DateBarTag barTag = new DateBarTag();
                    barTag.type = i;
                    barTag.isSelected = false;
                    barItem.setTag(barTag);
                    barItem.setOnClickListener(clicked -> dateFilterView.onDateTabSelected(barItem, clicked));
                }
                dateFilterView.startTimeMillis = DateUtils.startOfDay(new Date().getTime(), null);
                dateFilterView.endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);

                // 重置的时候默认是选中的全部，这里要把选中的设置成全部
                dateFilterView.setDatePositionOnClick(0);
                if (pageType.equals(PageType.PAGE_ORDER_MANAGER) && order24HourWait) {
                    // Starts at the start of the day 29 days before today and ends at the end of
                    // today, so the range covers 30 calendar days including today. Both bounds are
                    // seconds stored as long.
                    filterParams.put("payTimeGte", DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(29), null) / 1000);
                    filterParams.put("payTimeLte", DateUtils.endOfDay(System.currentTimeMillis(), null) / 1000);
                    dateFilterView.setDatePositionOnClick(3);
                }

                // 从门店详情进来的申请记录默认近7天
                if (pageType.equals(PageType.PAGE_AFTER_SALE) && fromStoreDetail) {
                    // Starts at the start of the day 7 days before today and ends at the end of
                    // today, in seconds, with the bar moved to position 1. Product representatives
                    // also get type 1.
                    filterParams.put("applyTimeGte", DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(7), null) / 1000);
                    filterParams.put("applyTimeLte", DateUtils.endOfDay(System.currentTimeMillis(), null) / 1000);
                    dateFilterView.setDatePositionOnClick(1);
                    filterParams.put("storeId",storeId);
                    if(UserSession.isProductRepresentative()){
                        filterParams.put("type",1);
                    }

                }


                // Rows are rebuilt so each one re-reads its selection from the cleared map.
                // addSelectorViews and addOptionViews need allModules and filterConfig, so they
                // run only once a config load has succeeded.
                filterContainer.removeAllViews();
                if (allModules != null && filterConfig != null) {
                    addSelectorViews();
                    // Only rows are rebuilt; optionConfig already holds the tag groups from the
                    // earlier load, so the tag option builders are not called again here.
                    addOptionViews();
                }
                if (filterCallback == null) {
                    return;
                }
                filterCallback.onFilterChanged(null);
            }
        });

        // 完成按钮的回调
        confirmButton.setOnClickListener(view12 -> {
            if (filterCallback == null) {
                return;
            }
            // Passes the same map instance, so later edits in the panel also show in any reference
            // the host keeps.
            filterCallback.onFilterChanged(filterParams);
        });
        footerLayout.setOnClickListener(view13 -> {
            // 这个是避免点击的时候到下面的fragment
        });
    }

    @Override
    public void onShow() {
        // The two page types below never fetch config, so their loading state is hidden at once;
        // for other pages initData's callbacks hide it.
        showLoading();
        if (pageType == PageType.PAGE_HIGH_POTENTIAL || pageType == PageType.PAGE_STORE_ORDER_HISTORY) {
            hideLoading();
            return;
        }

    }

    @Override
    public void initData() {
        // These two page types use only the date bar and build no module rows.
        if (pageType == PageType.PAGE_HIGH_POTENTIAL || pageType == PageType.PAGE_STORE_ORDER_HISTORY) {
            return;
        }

        resetLoadingFlag();
        if (!requestPending) {
            // 正在等待回调时不再发起请求
            String pageName = this.pageType.type;
            AreaApi.getFilterConfig(pageName,
                    new RequestCallback<FilterConfig>() {
                        @Override
                        public void onSuccess(String methodName, FilterConfig data, List tasks, String extra, String mode) {
                            // 对售后的筛选做特殊处理
                            FilterConfig netConfig = data;
                            if (netConfig != null) {
                                // For after-sale, the AFTER_REASON module is rewritten to
                                // multi-choice under afterReasonList before it is stored,
                                // overriding what the server sent.
                                if (pageType == PageType.PAGE_AFTER_SALE) {
                                    for (int i = 0; i < netConfig.moduleList.size(); i++) {
                                        if (netConfig.moduleList.get(i).moduleName.equals("AFTER_REASON")) {
                                            netConfig.moduleList.get(i).paramsName = "afterReasonList";
                                            netConfig.moduleList.get(i).multiChoice = 1;
                                        }
                                    }
                                }
                            }


                            // Assigned before the local modules are added, because the add*Module
                            // helpers append to filterConfig's list.
                            filterConfig = netConfig;
                            // Rows follow moduleList order, so modules appended here show after
                            // the server's. Each local name is also stripped from
                            // remainingModules, so no options are requested for it. The row kind
                            // comes from the option group's moduleType, not from the moduleType
                            // set on these modules.
                            if (pageType == PageType.PAGE_ORDER_MANAGER) {
                                // 订单类型需要手动添加
                                FilterConfig.FilterModule module = new FilterConfig.FilterModule();
                                module.moduleDisplayName = "订单类型";
                                module.moduleName = "ORDER_FILTER_TYPE";
                                module.moduleType = 3;
                                module.paramsName = "deliverTypeFilter";
                                module.multiChoice = 0;
                                filterConfig.moduleList.add(module);
                                addAnnualTagModule();
                                addMonthlyTagModule();
                            }
                            // My-store appends, in order: the annual tag module, the coupon bag
                            // module when couponBagMode is 1, four single-choice yes/no modules,
                            // then the monthly tag module.
                            if (pageType == PageType.PAGE_MY_STORE) {
                                addAnnualTagModule();
                                if (couponBagMode == 1) {
                                    FilterConfig.FilterModule module2 = new FilterConfig.FilterModule();
                                    module2.moduleDisplayName = "是否购买省钱卡";
                                    module2.moduleName = "COUPON_BAG_FILTER_TYPE";
                                    module2.moduleType = 3;
                                    module2.paramsName = "couponBagTypeList";
                                    module2.multiChoice = 1;

                                    filterConfig.moduleList.add(module2);
                                }

                                FilterConfig.FilterModule ysfModule = new FilterConfig.FilterModule();
                                ysfModule.moduleDisplayName = "是否开通云闪付";
                                ysfModule.moduleName = "YSF_PAY_FILTER_TYPE";
                                ysfModule.moduleType = 3;
                                ysfModule.paramsName = "isYsfPay";
                                ysfModule.multiChoice = 0;
                                filterConfig.moduleList.add(ysfModule);

                                // 是否支持小时达
                                FilterConfig.FilterModule hourModule = new FilterConfig.FilterModule();
                                hourModule.moduleDisplayName = "是否本地自营小时达";
                                hourModule.moduleName = "SELF_HOUR_DELIVERY";
                                hourModule.moduleType = 3;
                                hourModule.paramsName = "isSelfHoursDeliver";
                                hourModule.multiChoice = 0;
                                filterConfig.moduleList.add(hourModule);

                                // 是否可申请拉卡拉月结
                                FilterConfig.FilterModule creditPayModule = new FilterConfig.FilterModule();
                                creditPayModule.moduleDisplayName = "是否可申请拉卡拉月结";
                                creditPayModule.moduleName = "APPLY_LAKALA_CREDIT_PAY";
                                creditPayModule.moduleType = 3;
                                creditPayModule.paramsName = "canApplyLakala";
                                creditPayModule.multiChoice = 0;
                                filterConfig.moduleList.add(creditPayModule);
                                // 自有车配
                                FilterConfig.FilterModule ownCarModule = new FilterConfig.FilterModule();
                                ownCarModule.moduleDisplayName = "是否自有车配";
                                ownCarModule.moduleName = "SELF_CAR_DELIVERY";
                                ownCarModule.moduleType = 3;
                                ownCarModule.paramsName = "isSelfDelivery";
                                ownCarModule.multiChoice = 0;
                                filterConfig.moduleList.add(ownCarModule);

                                addMonthlyTagModule();
                            }

                            // Has to run after the local modules are appended so their names reach
                            // allModules and can be stripped from remainingModules.
                            refreshVisibleModules();

                            // 日期 地区 人员 店员 等筛选栏是用单独的组件，加到页面上
                            addSelectorViews();
                            // When nothing is left to fetch, no option rows are built at all,
                            // including the tag rows, because the tag option groups are added only
                            // in the option success path.
                            if (AppUtils.isEmptyCollection(remainingModules)) {
                                hideLoading();
                            } else {
                                // 拉取地区数据和其他可选数据
                                AreaApi.getFilterOptions(remainingModules, new RequestCallback<OptionConfig>() {
                                    @Override
                                    public void onSuccess(String s, OptionConfig data, List tasks, String module, String mode) {

                                        // The tag helpers append to data's optionGroupList, so the
                                        // response needs a non-null list there. Tag groups for
                                        // pages without a tag module get no row, because rows are
                                        // built only for groups whose moduleName is in moduleList.
                                        optionConfig = data;
                                        resetLoadingFlag();
                                        addAnnualTagOptions();
                                        addMonthlyTagOptions();
                                        addOptionViews();

                                        hideLoading();
                                    }

                                    @Override
                                    public void onFailure(String s, String message, String s2) {
                                        // Qualified with StoreFilterFragment.this because an
                                        // unqualified onError(message) would bind to this
                                        // callback's own onError method.
                                        StoreFilterFragment.this.onError(message);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                    }

                                    @Override
                                    public boolean onResponse(ApiResponse apiResponse) {
                                        return true;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String s, String message, String s2) {
                            showErrorMessage(message);
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }

                        @Override
                        public boolean onResponse(ApiResponse apiResponse) {
                            return true;
                        }
                    });
        } else {
            // Hook for subclasses; empty here.
            onDataEmpty();
        }
    }

    private void onError(String message) {
        ToastUtil.show(message);
    }

    public void onDataEmpty() {
    }

    private void showErrorMessage(String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    public void resetLoadingFlag() {
        requestPending = false;
    }

    // 刷新筛选栏中可以显示的筛选条目
    public void refreshVisibleModules() {
        remainingModules = new ArrayList<>();
        allModules = new ArrayList<>();

        for (int i = 0; i < filterConfig.moduleList.size(); i++) {
            allModules.add(filterConfig.moduleList.get(i).moduleName);

            remainingModules.add(filterConfig.moduleList.get(i).moduleName);
            if (remainingModules.contains("ORDER_TIME_MODULE")) {
                remainingModules.remove("ORDER_TIME_MODULE");
            }
            if (remainingModules.contains("PAY_TIME_MODULE")) {
                remainingModules.remove("PAY_TIME_MODULE");
            }
            if (remainingModules.contains("JOIN_CART_TIME_MODULE")) {
                remainingModules.remove("JOIN_CART_TIME_MODULE");
            }
            if (remainingModules.contains("APPLY_TIME_MODULE")) {
                remainingModules.remove("APPLY_TIME_MODULE");
            }
            if (remainingModules.contains("AREA_SELECT")) {
                remainingModules.remove("AREA_SELECT");
            }
            if (remainingModules.contains("AREA_SELECT_STREET")) {
                // 街道替换掉地区
                remainingModules.remove("AREA_SELECT");
                remainingModules.remove("AREA_SELECT_STREET");
                remainingModules.add("AREA_SELECT");
            }
            if (remainingModules.contains("AREA_SELECT_PROVINCE")) {
                remainingModules.remove("AREA_SELECT_PROVINCE");
            }
            if (remainingModules.contains("STORE_USER_SELECT")) {
                remainingModules.remove("STORE_USER_SELECT");
            }
            if (remainingModules.contains("PURCHASING_SALESMAN")) {
                remainingModules.remove("PURCHASING_SALESMAN");
            }
            if (remainingModules.contains("ORDER_FILTER_TYPE")) {
                remainingModules.remove("ORDER_FILTER_TYPE");
            }
            if (remainingModules.contains("STORE_TAG_FILTER_TYPE")) {
                remainingModules.remove("STORE_TAG_FILTER_TYPE");
            }
            if (remainingModules.contains("STORE_MONTHLY_TAG_FILTER_TYPE")) {
                remainingModules.remove("STORE_MONTHLY_TAG_FILTER_TYPE");
            }
            if (remainingModules.contains("COUPON_BAG_FILTER_TYPE")) {
                remainingModules.remove("COUPON_BAG_FILTER_TYPE");
            }
            if (remainingModules.contains("YSF_PAY_FILTER_TYPE")) {
                remainingModules.remove("YSF_PAY_FILTER_TYPE");
            }
            if (remainingModules.contains("SELF_HOUR_DELIVERY")) {
                remainingModules.remove("SELF_HOUR_DELIVERY");
            }
            if (remainingModules.contains("APPLY_LAKALA_CREDIT_PAY")) {
                remainingModules.remove("APPLY_LAKALA_CREDIT_PAY");
            }
            if (remainingModules.contains("SELF_CAR_DELIVERY")) {
                remainingModules.remove("SELF_CAR_DELIVERY");
            }
            // With the 24-hour flag, the two refund modules are never requested, so they get no
            // option rows.
            if (order24HourWait) {
                // 24H待处理过来的特殊需求 需要去掉 退款类型和 退款状态的筛选
                remainingModules.remove("REFUND_TYPE");
                remainingModules.remove("REFUND_STATUS");
            }
        }
    }

    // 是否有筛选
    public boolean hasActiveFilter() {
        if (filterConfig != null && filterConfig.moduleList != null) {
            for (int i = 0; i < filterConfig.moduleList.size(); i++) {
                if (Utils.isNotNullOrEmpty(filterConfig.moduleList.get(i).paramsName)) {
                    if (filterParams.containsKey(filterConfig.moduleList.get(i).paramsName)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Pairs each module with option groups of the same moduleName. The module gives the title,
     * parameter name and multi flag; the group gives the items and the row kind: 2 opens a picker
     * screen, 3 is an inline chooser, anything else gets no row. Each call creates new views, so
     * the caller must empty filterContainer first.
     */
    public void addOptionViews() {
        if (filterConfig.moduleList == null || optionConfig == null || optionConfig.optionGroupList == null) {
            return;
        }

        Activity activity = mActivity;
        for (int i = 0; i < filterConfig.moduleList.size(); i++) {
            for (int j = 0; j < optionConfig.optionGroupList.size(); j++) {
                if (optionConfig.optionGroupList.get(j).moduleName.equals(filterConfig.moduleList.get(i).moduleName)) {
                    String moduleName = filterConfig.moduleList.get(i).moduleDisplayName;
                    String paramName = filterConfig.moduleList.get(i).paramsName;
                    // This is the group's own list, so isSelected flags set here persist across
                    // rebuilds until the no-key branch clears them.
                    List<OptionItem> optionItemList = optionConfig.optionGroupList.get(j).optionItems;
                    View itemView;
                    if (optionConfig.optionGroupList.get(j).moduleType == 2) {
                        // 表示跳转
                        JumpSelectView jumpView = new JumpSelectView(activity);
                        itemView = jumpView;

                        jumpView.setMultiChoice(filterConfig.moduleList.get(i).multiChoice == 1);
                        jumpView.setTitle(moduleName);
                        // Tags keep the group index, the multi flag and the group name for the
                        // result listener. Every picker row uses request code 115, and
                        // onActivityResult hands each result to every such row, so each row
                        // compares the returned items' moduleName with its own to ignore results
                        // meant for another row.
                        itemView.setTag(R.id.tag_index, j);
                        itemView.setTag(R.id.tag_multi, (filterConfig.moduleList.get(i).multiChoice == 1));
                        itemView.setTag(R.id.tag_filter_type, optionConfig.optionGroupList.get(j).moduleName);

                        // 设置已选状态
                        if (filterParams.containsKey(paramName)) {
                            if (filterConfig.moduleList.get(i).multiChoice == 1) {
                                // 多选
                                List<Integer> compareList = (List<Integer>) filterParams.get(paramName);
                                StringBuilder nameStr = new StringBuilder();
                                for (int k = 0; k < optionItemList.size(); k++) {
                                    for (int m = 0; m < compareList.size(); m++) {
                                        if (optionItemList.get(k).optionValue == compareList.get(m)) {
                                            optionItemList.get(k).isSelected = true;
                                            nameStr.append(optionItemList.get(k).optionDisplayName).append(",");
                                        }
                                    }
                                }
                                // Drops the trailing comma, e.g. "S,A," becomes "S,A".
                                jumpView.setSelectedText(nameStr.substring(0, nameStr.toString().length() - 1));
                            } else {
                                // 单选
                                int compareValue = (int) filterParams.get(paramName);

                                for (int k = 0; k < optionItemList.size(); k++) {
                                    if (optionItemList.get(k).optionValue == compareValue) {
                                        optionItemList.get(k).isSelected = true;
                                        jumpView.setSelectedText(optionItemList.get(k).optionDisplayName);
                                    }
                                }
                            }
                        } else {
                            // 清除选中的状态
                            for (int k = 0; k < optionItemList.size(); k++) {
                                optionItemList.get(k).isSelected = false;
                            }
                            jumpView.clearSelection();
                        }

                        jumpView.setOnJumpActivityListener(view -> {
                            // Sends the live item list, flags included, so the picker opens with
                            // the current selection, together with the multi flag and the 24-hour
                            // flag.
                            AppUtils.openFilterSelect(activity,
                                    115,
                                    moduleName,
                                    (ArrayList<OptionItem>) optionItemList,
                                    (boolean) jumpView.getTag(R.id.tag_multi),
                                    order24HourWait);
                        });
                        jumpView.setOnClearSelectListener(() -> {
                            // 删除无用参数
                            filterParams.remove(paramName);
                            for (int k = 0; k < optionItemList.size(); k++) {
                                optionItemList.get(k).isSelected = false;
                            }
                        });
                        jumpView.setOnActivityResultListener((requestCode, resultCode, data) -> {
                            if (requestCode == 115) {
                                if (resultCode == Activity.RESULT_OK) {
                                    // The picker returns the chosen OptionItem list under
                                    // RESULT_MODEL.
                                    List<OptionItem> selectedGroup = (List<OptionItem>) data.getExtras().get("RESULT_MODEL");
                                    boolean isMulti = (boolean) jumpView.getTag(R.id.tag_multi);
                                    if (AppUtils.isNotEmptyCollection(selectedGroup)) {
                                        if (isMulti) {
                                            // 多选的回调
                                            if (((String) jumpView.getTag(R.id.tag_filter_type)).equals(selectedGroup.get(0).moduleName)) {
                                                StringBuilder name = new StringBuilder();
                                                List<Integer> valueList = new ArrayList<>();
                                                for (int k = 0; k < selectedGroup.size(); k++) {
                                                    name.append(selectedGroup.get(k).optionDisplayName).append(",");
                                                    valueList.add(selectedGroup.get(k).optionValue);
                                                }
                                                // Same trailing-comma trim, e.g. "B,C," becomes
                                                // "B,C"; the values list goes into filterParams
                                                // whole, replacing any earlier choice.
                                                jumpView.setSelectedText(name.substring(0, name.toString().length() - 1));
                                                filterParams.put(paramName, valueList);

                                                // The stored index is j, so this is the same item
                                                // list as optionItemList; every item is unmarked and
                                                // then re-marked from the new values.
                                                int index = (int) jumpView.getTag(R.id.tag_index);
                                                for (int k = 0; k < optionConfig.optionGroupList.get(index).optionItems.size(); k++) {
                                                    // 每次都先设置位未选择
                                                    optionConfig.optionGroupList.get(index).optionItems.get(k).isSelected = false;

                                                    for (int m = 0; m < valueList.size(); m++) {
                                                        if (optionConfig.optionGroupList.get(index).optionItems.get(k).optionValue == valueList.get(m)) {
                                                            optionConfig.optionGroupList.get(index).optionItems.get(k).isSelected = true;
                                                        }
                                                    }
                                                }


                                            }
                                        } else {
                                            // 单选的回调
                                            if (((String) jumpView.getTag(R.id.tag_filter_type)).equals(selectedGroup.get(0).moduleName)) {
                                                jumpView.setSelectedText(selectedGroup.get(0).optionDisplayName);
                                                // Single choice stores the chosen item's value
                                                // directly and marks only that item in the group.
                                                filterParams.put(paramName, selectedGroup.get(0).optionValue);

                                                int index = (int) jumpView.getTag(R.id.tag_index);
                                                for (int k = 0; k < optionConfig.optionGroupList.get(index).optionItems.size(); k++) {
                                                    optionConfig.optionGroupList.get(index).optionItems.get(k).isSelected = false;
                                                    if (optionConfig.optionGroupList.get(index).optionItems.get(k).optionValue == selectedGroup.get(0).optionValue) {
                                                        optionConfig.optionGroupList.get(index).optionItems.get(k).isSelected = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        //未选择
                                        jumpView.clearSelection();
                                        filterParams.remove(paramName);

                                        for (int k = 0; k < optionItemList.size(); k++) {
                                            optionItemList.get(k).isSelected = false;
                                        }
                                    }
                                }
                            }
                        });

                    } else if (optionConfig.optionGroupList.get(j).moduleType == 3) {
                        // For product representatives, some groups are skipped on three page
                        // types, chosen by the group's own paramsName; skipped groups get no row.
                        if (UserSession.isProductRepresentative()) {
                            // 这几项需要特殊处理 单品代表不需要
                            if (pageType == PageType.PAGE_MY_STORE && (optionConfig.optionGroupList.get(j).paramsName.equals("storeSubType") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("couponBagTypeList"))) {
                                continue;
                            } else if (pageType == PageType.PURCHASE_STORE && (optionConfig.optionGroupList.get(j).paramsName.equals("storeSubType") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("invoiceType"))) {
                                continue;
                            } else if (pageType == PageType.PAGE_ORDER_MANAGER && (optionConfig.optionGroupList.get(j).paramsName.equals("requiredPartnerType") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("refundType") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("refundStatus") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("storeSubType") ||
                                    optionConfig.optionGroupList.get(j).paramsName.equals("deliverTypeFilter"))) {
                                continue;
                            }
                        }

                        ActionSelectView actionView = new ActionSelectView(activity);
                        itemView = actionView;
                        // 说明是行内筛选
                        actionView.setTitle(moduleName);
                        actionView.initView();
                        actionView.setMutiChoice(filterConfig.moduleList.get(i).multiChoice == 1);
                        itemView.setTag(R.id.tag_multi, (filterConfig.moduleList.get(i).multiChoice == 1));

                        List<SelectableItem> itemList = new ArrayList<>();
                        // 设置已选状态
                        if (filterParams.containsKey(paramName)) {
                            if (filterConfig.moduleList.get(i).multiChoice == 1) {
                                // 多选
                                List<Object> compareList = (List<Object>) filterParams.get(paramName);
                                StringBuilder nameStr = new StringBuilder();
                                for (int k = 0; k < optionItemList.size(); k++) {
                                    for (int m = 0; m < compareList.size(); m++) {
                                        Object compare = compareList.get(m);
                                        if (compare instanceof String
                                                ? optionItemList.get(k).optionDisplayName.endsWith((String) compare)
                                                : optionItemList.get(k).optionValue == (Integer) compare) {
                                            optionItemList.get(k).isSelected = true;
                                            nameStr.append(optionItemList.get(k).optionDisplayName).append(",");
                                        }
                                    }
                                }
                                // Same trailing-comma trim, e.g. "S,B," becomes "S,B".
                                actionView.setSelectedText(nameStr.substring(0, nameStr.toString().length() - 1));
                            } else {
                                // 单选
                                int compareValue = (int) filterParams.get(paramName);

                                for (int k = 0; k < optionItemList.size(); k++) {
                                    if (optionItemList.get(k).optionValue == compareValue) {
                                        optionItemList.get(k).isSelected = true;
                                        actionView.setSelectedText(optionItemList.get(k).optionDisplayName);
                                    }
                                }
                            }
                        } else {
                            // 清除选中的状态
                            for (int k = 0; k < optionItemList.size(); k++) {
                                optionItemList.get(k).isSelected = false;
                            }
                            actionView.clearSelection();
                        }

                        // The view gets copies of the items with their current flags; choices come
                        // back only through onSelect, not through optionItemList.
                        for (int k = 0; k < optionItemList.size(); k++) {
                            SelectableItem item = new SelectableItem();
                            item.name = optionItemList.get(k).optionDisplayName;
                            item.value = optionItemList.get(k).optionValue;
                            item.isSelected = optionItemList.get(k).isSelected;
                            itemList.add(item);
                        }

                        actionView.setSelectDatas(itemList);

                        actionView.setOnActionListener(new ActionSelectView.ActionListener() {
                            @Override
                            public void onClear() {
                                filterParams.remove(paramName);
                            }

                            @Override
                            public void onSelect(List<SelectableItem> currentDataList, boolean isMuti) {
                                // 每次选择的时候全量覆盖一下
                                if (isMuti) {
                                    List<Object> selectList;
                                    // 多选的需要处理一下
                                    if (paramName.equals("annualStoreTagList")) {
                                        selectList = new ArrayList<>();
                                        for (int k = 0; k < currentDataList.size(); k++) {
                                            if (currentDataList.get(k).isSelected) {
                                                selectList.add(currentDataList.get(k).name);
                                            } else {
                                                selectList.remove(currentDataList.get(k).name);
                                            }
                                        }
                                        if (selectList.size() > 0) {
                                            filterParams.put(paramName, selectList);
                                        } else {
                                            filterParams.remove(paramName);
                                        }
                                    } else if (paramName.equals("monthlyStoreTagList")) {
                                        // 月标签去掉前面的"月"字
                                        selectList = new ArrayList<>();
                                        for (int k = 0; k < currentDataList.size(); k++) {
                                            if (currentDataList.get(k).isSelected) {
                                                // Drops the first character, so "月B" is stored as
                                                // "B".
                                                selectList.add(currentDataList.get(k).name.substring(1));
                                            } else {
                                                selectList.remove(currentDataList.get(k).name.substring(1));
                                            }
                                        }
                                        if (selectList.size() > 0) {
                                            filterParams.put(paramName, selectList);
                                        } else {
                                            filterParams.remove(paramName);
                                        }

                                    } else {
                                        selectList = new ArrayList<>();
                                        for (int k = 0; k < currentDataList.size(); k++) {
                                            if (currentDataList.get(k).isSelected) {
                                                // Going through String.valueOf and parseInt turns
                                                // the value into an Integer, e.g. value 3 becomes
                                                // "3" and then 3.
                                                selectList.add(Integer.parseInt(String.valueOf(currentDataList.get(k).value)));

                                            } else {
                                                selectList.remove(currentDataList.get(k).value);
                                            }
                                        }
                                        // An empty selection removes the key, so hasActiveFilter
                                        // stops reporting this module.
                                        if (selectList.size() > 0) {
                                            filterParams.put(paramName, selectList);
                                        } else {
                                            filterParams.remove(paramName);
                                        }
                                    }

                                } else {
                                    // 单选的条目
                                    if (paramName.equals("annualStoreTagList")) {
                                        // Single-choice rows read only the first entry of
                                        // currentDataList; the annual tag stores its name, the
                                        // others store the raw value.
                                        if (currentDataList.get(0).isSelected) {
                                            filterParams.put(paramName, currentDataList.get(0).name);
                                        } else {
                                            filterParams.remove(paramName);
                                        }
                                    } else {
                                        if (currentDataList.get(0).isSelected) {
                                            filterParams.put(paramName, currentDataList.get(0).value);
                                        } else {
                                            filterParams.remove(paramName);
                                        }
                                    }


                                }
                            }
                        });
                    } else {
                        // Skips addView for group kinds other than 2 and 3.
                        continue;
                    }

                    filterContainer.addView(itemView);
                }
            }
        }
    }

    /**
     * Adds the fixed rows ahead of the option rows, since both initData and reset call it before
     * addOptionViews. The date bar shows if any of the four time modules is configured; then come
     * rows for area, purchasing salesman, operator and store user.
     */
    public void addSelectorViews() {
        if (allModules.contains("ORDER_TIME_MODULE") ||
                allModules.contains("PAY_TIME_MODULE")
                || allModules.contains("JOIN_CART_TIME_MODULE") ||
                allModules.contains("APPLY_TIME_MODULE")
        ) {
            dateLabel.setVisibility(View.VISIBLE);
            dateFilterView.setVisibility(View.VISIBLE);
        } else {
            dateLabel.setVisibility(View.GONE);
            dateFilterView.setVisibility(View.GONE);
        }

        if (allModules.contains("AREA_SELECT") || allModules.contains("AREA_SELECT_STREET") || allModules.contains("AREA_SELECT_PROVINCE")) {
            // 地区选择
            JumpSelectView areaSelect = new JumpSelectView(mActivity);
            areaSelect.setTitle("地区选择");
            areaSelect.setTag(R.id.tag_filter_type, "AREA_SELECT");

            areaSelect.setOnJumpActivityListener(view -> {
                LocationSelectFragment areaSelectFragment = new LocationSelectFragment();
                areaSelectFragment.show(getFragmentManager(), "add_address_dialog");
                if (getActivity() instanceof MyStoreActivity || getActivity() instanceof PurchaseStoreActivity) {
                    // Four tabs are allowed only when the host is one of these two activities.
                    areaSelectFragment.maxTabCount = 4;
                }
                areaSelectFragment.callback = (name, value, item) -> {
                    // The "please select" placeholder means nothing was chosen, so the row and
                    // areaCode are cleared.
                    if (name.equals("请选择")) {
                        // 表示什么都没有选中 需要清除掉记录
                        areaSelect.clearSelection();
                        filterParams.remove("areaCode");
                        return;
                    } else {
                        areaSelect.setSelectedText(name);
                    }
                    // A value of 0 or less updates the shown text but leaves any earlier areaCode
                    // in place.
                    if (value > 0) {
                        filterParams.put("areaCode", value);
                    }
                };
            });
            areaSelect.setOnClearSelectListener(() -> filterParams.remove("areaCode"));
            filterContainer.addView(areaSelect);
        }

        if (allModules.contains("PURCHASING_SALESMAN")) {
            // 采购顾问
            Activity activity = mActivity;
            JumpSelectView purchasingSalesman = new JumpSelectView(activity);
            if (UserSession.isProductRepresentative()) {
                purchasingSalesman.setTitle("单品代表");
            } else {
                purchasingSalesman.setTitle("采购顾问");
            }

            purchasingSalesman.setTag(R.id.tag_filter_type, "PURCHASING_SALESMAN");
            purchasingSalesman.setOnJumpActivityListener(view -> {
                // Both salesman rows use request code 112 and write salesId. Each row's tag check
                // compares against its own constant, so when both rows exist, one result updates
                // both.
                AppUtils.openChooseEmployee(getContext(), 112);
            });
            purchasingSalesman.setOnClearSelectListener(() -> filterParams.remove("salesId"));
            purchasingSalesman.setOnActivityResultListener((requestCode, resultCode, data) -> {
                if (requestCode == 112) {
                    if (resultCode == Activity.RESULT_OK && purchasingSalesman.getTag(R.id.tag_filter_type).equals("PURCHASING_SALESMAN")) {
                        // The picker returns a StoreBrief under RESULT_MODEL; its id becomes
                        // salesId.
                        StoreBrief model = (StoreBrief) data.getExtras().get("RESULT_MODEL");
                        purchasingSalesman.setSelectedText(model.name);
                        filterParams.put("salesId", model.id);
                    }
                }
            });
            filterContainer.addView(purchasingSalesman);
        }

        if (allModules.contains("OPERATOR_SALESMAN")) {
            // 运营人员
            JumpSelectView placeOrderSalesman = new JumpSelectView(mActivity);
            placeOrderSalesman.setTitle("运营人员");
            placeOrderSalesman.setTag(R.id.tag_filter_type, "OPERATOR_SALESMAN");
            placeOrderSalesman.setOnJumpActivityListener(view -> {
                AppUtils.openChooseEmployee(getContext(), 112);
            });
            placeOrderSalesman.setOnClearSelectListener(() -> filterParams.remove("salesId"));
            placeOrderSalesman.setOnActivityResultListener((requestCode, resultCode, data) -> {
                if (requestCode == 112) {
                    if (resultCode == Activity.RESULT_OK && placeOrderSalesman.getTag(R.id.tag_filter_type).equals("OPERATOR_SALESMAN")) {
                        StoreBrief model = (StoreBrief) data.getExtras().get("RESULT_MODEL");
                        placeOrderSalesman.setSelectedText(model.name);
                        filterParams.put("salesId", model.id);
                    }
                }
            });
            filterContainer.addView(placeOrderSalesman);
        }

        if (allModules.contains("STORE_USER_SELECT")) {
            JumpSelectView selectable = new JumpSelectView(mActivity);
            selectable.setTitle("店员选择");
            selectable.setTag(R.id.tag_filter_type, "STORE_USER_SELECT");
            selectable.setOnJumpActivityListener(view -> {
                // 店员选择
                Context context = getContext();
                // Started from the context cast to Activity, so the context must be an Activity.
                // The result goes to that activity first and reaches this fragment's
                // onActivityResult only if the activity passes it on.
                Intent intent = new Intent(context, ChooseUnderStoreUserInfoActivity.class);
                intent.putExtra("STORE_ID", storeId);
                ((Activity) context).startActivityForResult(intent, 116);
            });
            selectable.setOnClearSelectListener(() -> filterParams.remove("storeUserId"));
            selectable.setOnActivityResultListener((requestCode, resultCode, data) -> {
                if (requestCode == 116){
                    if (resultCode == Activity.RESULT_OK &&
                            selectable.getTag(R.id.tag_filter_type).equals("STORE_USER_SELECT")) {
                        StoreBrief model = (StoreBrief) data.getExtras().get("RESULT_MODEL");
                        selectable.setSelectedText(model.name);
                        // The chosen store user's id is sent as storeUserId, and clearing the row
                        // removes it.
                        filterParams.put("storeUserId", model.id);
                    }
                }
            });
            filterContainer.addView(selectable);
        }
    }

    // 添加年店标签
    private void addAnnualTagModule() {
        // Appends a multi-choice tag module; it is paired with the group from addAnnualTagOptions
        // through the shared name STORE_TAG_FILTER_TYPE, and its paramsName is the key written to
        // filterParams.
        FilterConfig.FilterModule module2 = new FilterConfig.FilterModule();
        module2.moduleDisplayName = "用户画像";
        module2.moduleName = "STORE_TAG_FILTER_TYPE";
        module2.moduleType = 3;
        module2.paramsName = "annualStoreTagList";
        module2.multiChoice = 1;

        filterConfig.moduleList.add(module2);
    }

    //增加月店标签
    private void addMonthlyTagModule() {
        FilterConfig.FilterModule module2 = new FilterConfig.FilterModule();
        module2.moduleDisplayName = "本月用户画像";
        module2.moduleName = "STORE_MONTHLY_TAG_FILTER_TYPE";
        module2.moduleType = 3;
        module2.paramsName = "monthlyStoreTagList";
        module2.multiChoice = 1;

        filterConfig.moduleList.add(module2);
    }

    // 构建年店标签选项信息
    private void addAnnualTagOptions() {
        OptionConfig.OptionGroup group = new OptionConfig.OptionGroup();
        group.moduleType = 3;
        group.moduleName = "STORE_TAG_FILTER_TYPE";
        group.paramsName = "annualStoreTagList ";

        List<OptionItem> itemList = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            OptionItem item = new OptionItem();
            item.optionValue = i;
            switch (i) {
                case 0:
                    item.optionDisplayName = "S";
                    break;
                case 1:
                    item.optionDisplayName = "A";
                    break;
                case 2:
                    item.optionDisplayName = "B";
                    break;
                case 3:
                    item.optionDisplayName = "C";
                    break;
                case 4:
                    item.optionDisplayName = "D";
                    break;
                case 5:
                    item.optionDisplayName = "E";
                    break;
            }


            itemList.add(item);
        }

        group.optionItems = itemList;
        // Appended on every successful option load, after the server's groups.
        optionConfig.optionGroupList.add(group);
    }

    //构建月店标签选项信息
    private void addMonthlyTagOptions() {
        OptionConfig.OptionGroup group = new OptionConfig.OptionGroup();
        group.moduleType = 3;
        group.moduleName = "STORE_MONTHLY_TAG_FILTER_TYPE";
        group.paramsName = "monthlyStoreTagList";

        List<OptionItem> itemList = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            OptionItem item = new OptionItem();
            item.optionValue = i;
            switch (i) {
                case 0:
                    item.optionDisplayName = "月S";
                    break;
                case 1:
                    item.optionDisplayName = "月A";
                    break;
                case 2:
                    item.optionDisplayName = "月B";
                    break;
                case 3:
                    item.optionDisplayName = "月C";
                    break;
                case 4:
                    item.optionDisplayName = "月D";
                    break;
                case 5:
                    item.optionDisplayName = "月E";
                    break;
            }


            itemList.add(item);
        }

        group.optionItems = itemList;
        optionConfig.optionGroupList.add(group);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 把activity的监听事件传递给子view
        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            View view = filterContainer.getChildAt(i);
            // Every JumpSelectView in the container has its tag set when it is built, so the
            // equals call always has a value. Each row then filters by its own request code and
            // tags.
            if (view instanceof JumpSelectView && !view.getTag(R.id.tag_filter_type).equals("AREA_SELECT")) {
                // 地区选择不走这里
                ((JumpSelectView) view).onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
