/*
 * Screen showing a group's performance stats for either today or yesterday, selected by an intent
 * extra and by a slide button. onCreate binds the layout, fills the shared request params, sets up
 * a three-column data-board grid and a four-page tab view of stat fragments, and issues the first
 * request for the chosen day. The static loadData and access$getBinding$p helpers let outside
 * callbacks re-issue that request and reach the binding. The activity registers with the event bus
 * in onCreate and unregisters in onDestroy. Tab-switch events hand the visible list to the pull
 * layout so nested scrolling follows the active page.
 */
package cn.pelrino.salesman.component.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.client.core.databinding.GroupPerformanceBinding;
import app.session.UserSession;
import cn.pelrino.salesman.component.home.stats.DataBoardAdapter;
import app.sales.core.feature.unqualified.listener.ExtraViewSizeListener;
import app.client.core.feature.home.callback.PullRefreshListener;
import app.client.core.feature.home.callback.SlideButtonListener;
import app.client.core.feature.home.callback.TodayStatCallback;
import app.client.core.feature.home.callback.YesterdayStatCallback;
import app.home.event.TabSwitchEvent;
import app.client.core.feature.home.fragment.FirstStatFragment;
import app.client.core.feature.home.fragment.FourthStatFragment;
import app.client.core.feature.home.fragment.SecondStatFragment;
import app.home.click.StatFragment;
import app.client.core.feature.home.fragment.ThirdStatFragment;
import app.home.api.HomeTaskHelper;
import app.home.popup.StatPageChangeListener;
import app.home.popup.StatTabSelectedListener;
import app.home.popup.StatTabsView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PullToRefreshCustomLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.home.widget.SlideButton;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.android.material.tabs.TabLayout;
import com.titandroid.baseview.widget.PullFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GroupPerformanceActivity extends BaseActivity {

    /**
     * Null until onCreate assigns it; every access checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public GroupPerformanceBinding binding;

    public StatTabsView statTabsView;

    public DataBoardAdapter adapter;

    /**
     * Chooses today's or yesterday's stats; onCreate overwrites it from the is_today extra, and
     * loadData reads it for each request.
     */
    public boolean isToday = true;

    /**
     * Request parameters shared by every stat request: salesId and statType, both set once in
     * onCreate.
     */
    public HashMap<String, Object> params = new HashMap<>();

    /**
     * Static accessor that lets code outside the activity reach the binding; calling it before
     * onCreate has set the binding throws.
     */
    public static final GroupPerformanceBinding access$getBinding$p(GroupPerformanceActivity groupPerformanceActivity) {
        GroupPerformanceBinding groupPerformanceBinding = groupPerformanceActivity.binding;
        if (groupPerformanceBinding != null) {
            return groupPerformanceBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Requests today's or yesterday's stats and updates the stat type of the tab view. */
    public static final void loadData(GroupPerformanceActivity groupPerformanceActivity) {
        StatTabsView statTabsView;
        int i2;
        // The tab view gets stat type 1 for today and 2 for yesterday, and is updated right after
        // the request is started.
        if (groupPerformanceActivity.isToday) {
            HomeTaskHelper.loadTodayStat(groupPerformanceActivity.params, new TodayStatCallback(groupPerformanceActivity));
            statTabsView = groupPerformanceActivity.statTabsView;
            // With no tab view yet, the request is still sent, but no stat type is set.
            if (statTabsView == null) {
                return;
            } else {
                i2 = 1;
            }
        } else {
            HomeTaskHelper.loadYesterdayStat(groupPerformanceActivity.params, new YesterdayStatCallback(groupPerformanceActivity));
            statTabsView = groupPerformanceActivity.statTabsView;
            if (statTabsView == null) {
                return;
            } else {
                i2 = 2;
            }
        }
        statTabsView.setStatType(i2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(TabSwitchEvent tabSwitchEvent) {
        Intrinsics.checkParameterIsNotNull(tabSwitchEvent, "switchManagerStatEvent");
        RecyclerView recyclerView = tabSwitchEvent.recyclerView;
        if (recyclerView != null) {
            GroupPerformanceBinding groupPerformanceBinding = this.binding;
            if (groupPerformanceBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            groupPerformanceBinding.pflGroupPerformance.setVerticalNestScrollView(recyclerView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace is ended only at the very end of onCreate, after every step below has
        // succeeded.
        ActivityInfo.startTraceActivity(GroupPerformanceActivity.class.getName());
        super.onCreate(bundle);
        // Inflated without a parent so the root can be handed to setContentView once the binding
        // is complete.
        View view = getLayoutInflater().inflate(R.layout.group_performance, null, false);
        // Each required child is looked up in turn, and the first missing one aborts onCreate with
        // a NullPointerException naming it.
        FrameLayout dataBoardContainer = view.findViewById(R.id.fl_personal_performance_data_board_container);
        if (dataBoardContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("flPersonalPerformanceDataBoardContainer"));
        }
        LinearLayout headView = view.findViewById(R.id.head_view);
        if (headView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("headView"));
        }
        LinearLayout groupContainer = view.findViewById(R.id.ll_group_performance_container);
        if (groupContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("llGroupPerformanceContainer"));
        }
        YSBNavigationBar navigationBar = view.findViewById(R.id.nav_personal_performance);
        if (navigationBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("navPersonalPerformance"));
        }
        PullFrameLayout pullFrameLayout = view.findViewById(R.id.pfl_group_performance);
        if (pullFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("pflGroupPerformance"));
        }
        PullToRefreshCustomLayout pullToRefreshLayout = view.findViewById(R.id.pull_to_refresh_group_performance);
        if (pullToRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("pullToRefreshGroupPerformance"));
        }
        RecyclerView dataBoardView = view.findViewById(R.id.rv_personal_performance_data_board);
        if (dataBoardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rvPersonalPerformanceDataBoard"));
        }
        SlideButton slideButton = view.findViewById(R.id.sb_personal_performance);
        if (slideButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("sbPersonalPerformance"));
        }
        // The binding is assembled only after all eight children were found, so none of its fields
        // can be null.
        GroupPerformanceBinding inflate = new GroupPerformanceBinding((ConstraintLayout) view, dataBoardContainer, headView,
                groupContainer, navigationBar, pullFrameLayout, pullToRefreshLayout, dataBoardView, slideButton);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "GroupPerformanceActivity…g.inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.root);
        // When the extra is absent, the screen defaults to today.
        this.isToday = getIntent().getBooleanExtra("is_today", true);
        this.params.put("salesId", UserSession.getUserId());
        // statType in the request is 2 for managers and 1 for other users.
        this.params.put("statType", UserSession.isManager() ? 2 : 1);
        // Registration lets the event method receive tab switches, and onDestroy removes it again.
        EventBusHelper.register(this);
        GroupPerformanceBinding groupPerformanceBinding = this.binding;
        if (groupPerformanceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        groupPerformanceBinding.pullToRefreshGroupPerformance.init();
        GroupPerformanceBinding groupPerformanceBinding2 = this.binding;
        if (groupPerformanceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The slide button starts on the side matching isToday.
        groupPerformanceBinding2.sbPersonalPerformance.setChooseSide(this.isToday);
        ArrayList arrayList = new ArrayList();
        // The adapter starts with an empty list, so the grid is blank until data arrives.
        this.adapter = new DataBoardAdapter(arrayList, false);
        GroupPerformanceBinding groupPerformanceBinding3 = this.binding;
        if (groupPerformanceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = groupPerformanceBinding3.rvPersonalPerformanceDataBoard;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.rvPersonalPerformanceDataBoard");
        // Three columns, and the layout manager never scrolls vertically, so scrolling is left to
        // the enclosing pull layout.
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, this, 3));
        GroupPerformanceBinding groupPerformanceBinding4 = this.binding;
        if (groupPerformanceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView2 = groupPerformanceBinding4.rvPersonalPerformanceDataBoard;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "binding.rvPersonalPerformanceDataBoard");
        recyclerView2.setAdapter(this.adapter);
        StatTabsView statTabsView = new StatTabsView(this, this.isToday);
        this.statTabsView = statTabsView;
        // The activity itself serves as the fragment host whose support FragmentManager backs the
        // pager adapter below.
        statTabsView.fragmentManager = this;
        // The fragment list is cleared first so the four pages are added exactly once, in tab
        // order.
        statTabsView.fragments.clear();
        // Each fragment gets its tab position (0 to 3) and the tab view's enabled flag as isToday.
        Fragment fragment = new FirstStatFragment();
        Bundle arguments = new Bundle(2);
        arguments.putInt("tabPosition", 0);
        arguments.putBoolean("isToday", statTabsView.enabled);
        fragment.setArguments(arguments);
        Fragment fragment1 = new SecondStatFragment();
        Bundle arguments1 = new Bundle(2);
        arguments1.putInt("tabPosition", 1);
        arguments1.putBoolean("isToday", statTabsView.enabled);
        fragment1.setArguments(arguments1);
        Fragment fragment2 = new ThirdStatFragment();
        Bundle arguments2 = new Bundle(2);
        arguments2.putInt("tabPosition", 2);
        arguments2.putBoolean("isToday", statTabsView.enabled);
        fragment2.setArguments(arguments2);
        Fragment fragment3 = new FourthStatFragment();
        Bundle arguments3 = new Bundle(2);
        arguments3.putInt("tabPosition", 3);
        arguments3.putBoolean("isToday", statTabsView.enabled);
        fragment3.setArguments(arguments3);
        ((ArrayList) statTabsView.fragments).add(fragment);
        ((ArrayList) statTabsView.fragments).add(fragment1);
        ((ArrayList) statTabsView.fragments).add(fragment2);
        ((ArrayList) statTabsView.fragments).add(fragment3);
        FragmentActivity fragmentActivity = statTabsView.fragmentManager;
        FragmentManager supportFragmentManager;
        StatTabsView.StatPagerAdapter fragmentAdapter;
        // The pager adapter exists only when a host activity is set; here it always is, because
        // fragmentManager was assigned above.
        if (fragmentActivity != null && (supportFragmentManager = fragmentActivity.getSupportFragmentManager()) != null) {
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "it");
            ArrayList<StatFragment> fragments = statTabsView.fragments;
            fragmentAdapter = new StatTabsView.StatPagerAdapter(supportFragmentManager, fragments);
        } else {
            fragmentAdapter = null;
        }
        ViewPager viewPager = statTabsView.binding.managerStatFragmentViewPager;
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.managerStatFragmentViewPager");
        viewPager.setAdapter(fragmentAdapter);
        ViewPager viewPager2 = statTabsView.binding.managerStatFragmentViewPager;
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "binding.managerStatFragmentViewPager");
        // A limit of 4 keeps all four pages alive when moving between tabs, since at most three
        // pages are ever offscreen.
        viewPager2.setOffscreenPageLimit(4);
        TabLayout tabLayout = statTabsView.binding.managerStatFragmentTabLayout;
        // The tab listener and the page listener both work on the tab view, keeping the tab strip
        // and the pager in step.
        tabLayout.addOnTabSelectedListener(new StatTabSelectedListener(statTabsView));
        statTabsView.binding.managerStatFragmentViewPager.addOnPageChangeListener(new StatPageChangeListener(statTabsView));
        // The first tab is selected explicitly so the screen opens on page 0.
        TabLayout.Tab firstTab = statTabsView.binding.managerStatFragmentTabLayout.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
        GroupPerformanceBinding groupPerformanceBinding5 = this.binding;
        if (groupPerformanceBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The tab view is added to the container only after its pager and tabs are fully set up.
        groupPerformanceBinding5.llGroupPerformanceContainer.addView(this.statTabsView);
        GroupPerformanceBinding groupPerformanceBinding6 = this.binding;
        if (groupPerformanceBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Enables the pull layout's header and sets its over-scroll size to zero before the first
        // data request.
        groupPerformanceBinding6.pflGroupPerformance.setHeadViewEnable(true);
        GroupPerformanceBinding groupPerformanceBinding7 = this.binding;
        if (groupPerformanceBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        groupPerformanceBinding7.pflGroupPerformance.a(1, false);
        GroupPerformanceBinding groupPerformanceBinding8 = this.binding;
        if (groupPerformanceBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        groupPerformanceBinding8.pflGroupPerformance.setOverScrollSize(0);
        GroupPerformanceBinding groupPerformanceBinding9 = this.binding;
        if (groupPerformanceBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        groupPerformanceBinding9.pflGroupPerformance.setExtraViewSizeChangeListener(ExtraViewSizeListener.INSTANCE);
        // The first request follows isToday, the same choice loadData makes on later reloads.
        if (this.isToday) {
            HomeTaskHelper.loadTodayStat(this.params, new TodayStatCallback(this));
        } else {
            HomeTaskHelper.loadYesterdayStat(this.params, new YesterdayStatCallback(this));
        }
        GroupPerformanceBinding groupPerformanceBinding10 = this.binding;
        if (groupPerformanceBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The refresh and slide-button listeners are attached last, after the first request has
        // been started.
        groupPerformanceBinding10.pullToRefreshGroupPerformance.setOnPullToRefreshListener(new PullRefreshListener(this));
        GroupPerformanceBinding groupPerformanceBinding11 = this.binding;
        if (groupPerformanceBinding11 != null) {
            groupPerformanceBinding11.sbPersonalPerformance.setOnSlideButtonClicked(new SlideButtonListener(this));
            ActivityInfo.endTraceActivity(GroupPerformanceActivity.class.getName());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further tab-switch events from reaching this
        // destroyed activity.
        EventBusHelper.unregister(this);
    }
}
