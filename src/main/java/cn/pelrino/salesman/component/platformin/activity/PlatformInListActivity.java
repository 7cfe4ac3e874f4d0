/*
 * Lists appeal records with a status dropdown, a search bar and a date filter drawer. onCreate
 * seeds a shared filterMap with status 5 and the current day's bounds. The same map goes to the
 * recycler list and, as a serializable argument, to the drawer filter fragment. loadList fetches
 * the status options into statusList and syncs the dropdown label and colour with the status in
 * filterMap. Picking a status or running a search updates filterMap, reloads, and resets the
 * list's refresh listener. selectStatus keeps the isSelected flags in statusList in step with a
 * chosen status code.
 */
package cn.pelrino.salesman.component.platformin.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.base.BaseActivity;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import app.filter2.CommonListFilterFragment;
import app.salesman.core.module.platformin.listener.ListDrawerListener;
import app.salesman.core.module.platformin.listener.ListFilterCallback;
import app.salesman.core.module.platformin.listener.ListFilterDismissListener;
import app.salesman.core.module.platformin.listener.ListFragmentListener;
import app.salesman.core.module.platformin.listener.ListScrollListener;
import app.salesman.core.module.platformin.listener.ListSearchCallback;
import app.salesman.core.module.platformin.model.PlatformInListModel;
import app.salesman.core.module.platformin.network.PlatformInHttpManager;
import app.salesman.core.module.platformin.widget.PlatformInStatusPopup;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.platformin.widgets.PlatformInListRecyclerview;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformInListActivity extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public DrawerLayout drawerLayout;
    public SearchViewBar searchView;
    public TextView statusFilterView;
    public TextView filterView;
    public PlatformInListRecyclerview listView;
    /**
     * Raw map holding status, applyTimeGte, applyTimeLte, FILTER_DATE_BAR_POSITION and, after a
     * search, searchKeyWord. Status is read back with an (int) cast, so it must always be stored
     * as an Integer.
     */
    public HashMap filterMap = new HashMap();
    public CommonListFilterFragment listFragment;
    /**
     * selectedStatus and searchKey are the arguments of getStatusList. searchKey changes on each
     * search, while selectedStatus is never written in this class.
     */
    public int selectedStatus = -1;
    public String searchKey = "";
    /**
     * Replaced wholesale by every successful loadList. selectStatus changes its items' isSelected
     * flags in place, and the popup adapter is filled from these same items.
     */
    public List<PlatformInListModel> statusList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(PlatformInListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_in_list);

        this.drawerLayout = findViewById(R.id.platform_in_list_drawer_container);
        this.navigationBar = findViewById(R.id.platform_in_list_navi_bar);
        this.searchView = findViewById(R.id.platform_in_list_search_input);
        this.statusFilterView = findViewById(R.id.id_platform_in_list_status_select_btn);
        this.filterView = findViewById(R.id.id_platform_in_list_date_select_btn);
        this.listView = findViewById(R.id.platform_in_list_recycler_view);

        searchView.setHintMSG("请输入订单ID/药店名称/BD名称");
        // 筛选参数
        filterMap.put("status", 5);
        // Both bounds come from the same current time, cover the current day, and are divided by
        // 1000 before being stored.
        filterMap.put("applyTimeGte", DateUtils.startOfDay(System.currentTimeMillis(), null) / 1000);
        filterMap.put("applyTimeLte", DateUtils.endOfDay(System.currentTimeMillis(), null) / 1000);
        filterMap.put("FILTER_DATE_BAR_POSITION", 0);
        // The list view gets this same map object, so later puts on filterMap are visible through
        // it.
        listView.setFilterMap(filterMap);

        listFragment = new CommonListFilterFragment();
        Bundle arguments = new Bundle(1);
        arguments.putSerializable("EXTRA_FILTER_MAP", filterMap);
        listFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
        .add(R.id.id_platform_in_list_right_filter_layout, listFragment)
        .commit();

        // setCompoundDrawables does not size drawables itself, so their bounds must be set first,
        // or the arrow would not be drawn at its size.
        Drawable date = getResources().getDrawable(R.drawable.ic_arrow_down_pink);
        date.setBounds(0, 0, date.getMinimumWidth(), date.getMinimumHeight());
        filterView.setCompoundDrawables(null, null, date, null);
        filterView.setTextColor(getResources().getColor(R.color.theme_dark_k));

        // Loads the status options, then sets the list's refresh listener with a null callback for
        // the initial state.
        loadList();
        listView.setRefreshListener(false, null);

        // 状态筛选弹窗
        statusFilterView.setOnClickListener(view -> {
            // Each click builds a new popup, syncs the isSelected flags with the status in
            // filterMap, and fills the adapter from statusList.
            PlatformInStatusPopup popup = new PlatformInStatusPopup(this);
            if(filterMap.containsKey("status"))
                selectStatus((int) filterMap.get("status"));
            popup.adapter.clear();
            popup.adapter.addAll(statusList);
            popup.adapter.notifyDataSetChanged();
            popup.selectListener = listener -> {
                // A selected item stores its own status code. A deselected item resets the status
                // to -1 and the label to "all". In both cases the colour is updated, the popup
                // closes, and the list reloads.
                if(listener.isSelected) {
                    statusFilterView.setText(listener.statusName);
                    filterMap.put("status", listener.status);
                    selectStatus(listener.status);
                } else {
                    statusFilterView.setText("全部");
                    filterMap.put("status", -1);
                    selectStatus(-1);
                }
                updateStatusColor((int) filterMap.get("status"));
                popup.dismiss();
                showLoading();
                loadList();
                listView.setRefreshListener(false, new ListFilterCallback(this));
            };
            // The up arrow marks the open popup, and ListFilterDismissListener receives this
            // activity to handle the popup closing.
            popup.dismissListener = new ListFilterDismissListener(this);
            popup.showAsDropDown(view);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_up_green);
            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
            statusFilterView.setCompoundDrawables(null, null, upArrow, null);
            hideSoftInput();
        });

        // 筛选弹窗
        drawerLayout.addDrawerListener(new ListDrawerListener(this));
        filterView.setOnClickListener(view -> {
            // Opens the end drawer and unlocks it, so it can also be swiped once it has been
            // opened.
            drawerLayout.openDrawer(Gravity.END);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
            hideSoftInput();
        });

        // 搜索
        searchView.setClickListener(view -> {
            showLoading();
            // The key goes both into searchKey, which loadList sends, and into filterMap under
            // searchKeyWord, which the list view shares.
            String key = searchView.getInputedSearchKey();
            searchKey = key;
            filterMap.put("searchKeyWord", key);
            loadList();
            listView.setRefreshListener(false, new ListSearchCallback(this));
        });

        // 设置滚动监听
        listFragment.setDrawerHost(new ListFragmentListener(this));
        listView.getRecyclerView().addOnScrollListener(new ListScrollListener(this));
        ActivityInfo.endTraceActivity(PlatformInListActivity.class.getName());
    }

    // 被招申诉列表数据
    public final void loadList() {
        // Requests the status options with selectedStatus and searchKey. A failure shows a toast
        // and leaves statusList and the label unchanged.
        PlatformInHttpManager.getStatusList(selectedStatus, searchKey,
        new RequestCallback() {
            @Override
            public void onFailure(String message, String toastMsg, String originMsg) {
                ToastUtil.show(toastMsg);
            }

            @Override
            public boolean onResponse(ApiResponse response) {
                return true;
            }

            @Override
            public void onSuccess(String result, Object t, List traits, String originMsg, String toastMsg) {
                // The raw traits list is assigned directly to the typed field. Its elements must
                // be PlatformInListModel, or selectStatus will throw ClassCastException when it
                // reads them.
                statusList = traits;

                if(filterMap.containsKey("status")) {
                    int status = (int) filterMap.get("status");
                    String statusMsg = "全部";
                    selectStatus(status);

                    // Maps status codes to labels. Codes 3 and 7 share one label, and 4, -1 and
                    // any unlisted code fall back to "all". For example, the default status 5 puts
                    // the pending label on the button.
                    switch(status) {
                        case 1:
                            statusMsg = "提出申诉";
                        break;

                        case 2:
                            statusMsg = "不介入";
                        break;

                        case 3:
                        case 7:
                            statusMsg = "处理中";
                        break;

                        case 5:
                            statusMsg = "待处理";
                        break;

                        case 6:
                            statusMsg = "待商家执行";
                        break;

                        case 8:
                            statusMsg = "商家已执行";
                        break;

                        case 9:
                            statusMsg = "已解决";
                        break;

                        default:
                            statusMsg = "全部";
                        break;
                    }

                    statusFilterView.setText(statusMsg);
                    updateStatusColor(status);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    // 被招申诉顶部筛选
    public final void selectStatus(int status) {
        // Clears every flag, then marks each entry whose status equals the argument. Passing -1
        // with no matching entry leaves nothing selected.
        for(int i = 0; i < statusList.size(); i++) {
            statusList.get(i).isSelected = false;
            if(statusList.get(i).status == status)
                statusList.get(i).isSelected = true;
        }
    }

    // 被招申诉顶部筛选状态
    public final void updateStatusColor(int status) {
        // Status -1, meaning all, uses gray text; any specific status uses the dark theme colour.
        int color = status == -1 ?
            R.color.fill_gary_3 : R.color.theme_dark_k;
        statusFilterView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the filter fragment after super has handled them. listFragment
        // is assigned in onCreate, so the check only matters for a result that arrives before
        // that.
        super.onActivityResult(requestCode, resultCode, data);
        if(listFragment != null) // 这个地方做一个判空处理
            listFragment.onActivityResult(requestCode, resultCode, data);
    }
}
