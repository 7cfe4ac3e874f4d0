/*
 * Shows a filterable, sortable list with a filter fragment in a side drawer. onCreate reads a page
 * type and a filter map from the intent, and hands the same map to both the fragment and the list
 * before the first load. It builds four sort options for a popup and labels the time range from
 * the map's timeType. Click, drawer and fragment events go to listener classes that each receive
 * this activity. The fragment, filterMap, sortItems and the views are public, which gives those
 * listener classes access to the activity's state.
 */
package cn.pelrino.salesman.component.userdynamic.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;
import app.widget.select.SelectableItem;
import app.core.main.component.common.popup.SortPopupWindow;
import app.core.main.component.userdynamic.fragment.UserDynamicFragment;
import app.core.main.component.userdynamic.listener.ConfirmClickListener;
import app.core.main.component.userdynamic.listener.FilterActionListener;
import app.core.main.component.userdynamic.listener.FragmentCallback;
import app.core.main.component.userdynamic.listener.ResetClickListener;
import app.core.main.component.userdynamic.listener.SortDismissListener;
import app.core.main.component.userdynamic.listener.SortSelectListener;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.userdynamic.widget.UserDynamicRecyclerviewV2;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDynamicActivityV2 extends BaseActivity {
    public DrawerLayout drawerLayout;
    public YSBNavigationBar navigationBar;
    public CommonSearchFilterBar searchFilterBar;
    public TextView sortView;
    public TextView timeView;
    public UserDynamicRecyclerviewV2 recyclerView;
    public int pageType;
    public UserDynamicFragment fragment;
    public HashMap<String, Object> filterMap;
    public List<SelectableItem> sortItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UserDynamicActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdynamicv2);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationBar = findViewById(R.id.navigation_bar);
        this.searchFilterBar = findViewById(R.id.search_bar);
        this.sortView = findViewById(R.id.tvSort);
        this.timeView = findViewById(R.id.tvTime);
        this.recyclerView = findViewById(R.id.recycler_view);
        // 8388611 is the value of Gravity.START, so the shadow is set for the drawer on the start
        // edge.
        this.drawerLayout.setDrawerShadow(R.drawable.background_blue_half, 8388611);
        // Without the extra, pageType is 0, which selects the same animations as any value other
        // than 1; a missing map extra leaves filterMap null.
        pageType = getIntent().getIntExtra("extra_page_type", 0);
        filterMap = (HashMap<String, Object>) getIntent().getSerializableExtra("extra_map");
        // Filter fragment shown in the right-hand drawer
        UserDynamicFragment userDynamicFragment = new UserDynamicFragment();
        // The fragment reads the filter map from its arguments under EXTRA_FILTER_MAP; a null map
        // is stored as null.
        Bundle arguments = new Bundle(1);
        arguments.putSerializable("EXTRA_FILTER_MAP", filterMap);
        userDynamicFragment.setArguments(arguments);
        this.fragment = userDynamicFragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.flRight, this.fragment);
        // commit only schedules the transaction, so the fragment is attached after this point, not
        // during this line.
        beginTransaction.commit();
        this.searchFilterBar.setHint("药店名称/药店ID");
        // The request map is set before loadData so the first load already uses the filters from
        // the intent.
        this.recyclerView.setReqMap(filterMap);
        this.recyclerView.loadData(false, null);
        // Builds four sort options whose value is the index plus one; for example i = 2 gives the
        // searched-varieties option with value 3, and only the first (value 1) starts selected.
        for (int i = 0; i < 4; i++) {
            SelectableItem item = new SelectableItem();
            switch (i) {
                case 0:
                    item.name = "按加车品种排序";
                    item.isSelected = true;
                    break;
                case 1:
                    item.name = "按浏览品种排序";
                    break;
                case 2:
                    item.name = "按搜索品种排序";
                    break;
                case 3:
                    item.name = "按采购品种排序";
                    break;
            }
            item.value = i + 1;
            sortItems.add(item);
        }
        try {
            // String.valueOf lets timeType be stored as a number or as text; a value that does not
            // parse throws, is caught and printed, and leaves the time label and the list's time
            // type unchanged.
            if (filterMap != null && filterMap.containsKey("timeType") && filterMap.get("timeType") != null) {
                int timeType = Integer.parseInt(String.valueOf(filterMap.get("timeType")));
                // 1 maps to 24 hours and 2 to 48 hours, while any other parsed number, for example
                // 5, is labelled 72 hours; in every case the raw number is still passed to the
                // list.
                if (timeType == 1) {
                    timeView.setText("近24小时");
                } else if (timeType == 2) {
                    timeView.setText("近48小时");
                } else {
                    timeView.setText("近72小时");
                }
                recyclerView.setTimeType(timeType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.searchFilterBar.setFilterHighLight(true);
        // AppCompatResources can return null; bounds are only set when it does not, and a null
        // drawable simply leaves the text without an icon.
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.icon_filter);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        navigationBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
        navigationBar.getRightTextView().setCompoundDrawablePadding(Utils.dpToPx(this, 5));
        navigationBar.getRightTextView().setTextColor(getResources().getColor(R.color.TextSecondary));
        // The label means switch to the old version, and taps on it go to ConfirmClickListener.
        navigationBar.setRightText("切换旧版");
        // Page type 1 slides in from the left and out to the right; any other value slides in from
        // the right and out to the left.
        overridePendingTransition(this.pageType != 1 ? R.anim.slide_in_right : R.anim.slide_in_left,this.pageType == 1 ? R.anim.slide_out_right : R.anim.slide_out_left);
        navigationBar.setRightListener(new ConfirmClickListener(this));
        drawerLayout.addDrawerListener(new ResetClickListener(this));
        fragment.listener = new FragmentCallback(this);
        searchFilterBar.setOnActionListener(new FilterActionListener(this));
        // A new popup is built on every tap, but each one gets the same sortItems list. While it
        // is showing, the sort label's arrow changes to the up icon, and the dismiss listener is
        // attached after the popup is shown.
        sortView.setOnClickListener(v -> {
            SortPopupWindow sortPopupWindow = new SortPopupWindow(this);
            sortPopupWindow.setItems(sortItems);
            sortPopupWindow.setOnItemSelectedListener(new SortSelectListener(this,sortPopupWindow));
            sortPopupWindow.showAsDropDown(sortView);
            Drawable drawableUp = AppCompatResources.getDrawable(this, R.drawable.icon_drop_up);
            if (drawableUp != null) {
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            }
            sortView.setCompoundDrawables(null, null, drawableUp, null);
            sortPopupWindow.setOnDismissListener(new SortDismissListener(this));
        });
        ActivityInfo.endTraceActivity(UserDynamicActivityV2.class.getName());
    }

}
