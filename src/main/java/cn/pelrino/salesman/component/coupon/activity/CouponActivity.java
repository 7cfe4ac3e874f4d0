/*
 * Shows a coupon screen with four tabs in a ViewPager, each tab backed by a CouponListFragment
 * built from the coupon type passed in the intent. onCreate creates the pager adapter over the
 * shared tabNames and fragments lists and binds the tab strip to the pager. It then builds the
 * strip's tab views and only afterwards adds the fragments through addTab. Fragments report back
 * through refreshTabStrip, and a CouponRefreshEvent on the main thread makes every fragment
 * reload. The activity is registered on the event bus at the end of onCreate and unregistered in
 * onDestroy.
 */
package cn.pelrino.salesman.component.coupon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.core.main.component.coupon.event.CouponRefreshEvent;
import app.core.main.component.coupon.fragment.CouponListFragment;
import app.core.main.component.coupon.model.CouponTabType;
import app.core.main.component.coupon.view.CouponPagerAdapter;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.coupon.widget.MyCouponTabStrip;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity implements CouponListFragment.Callback {
    public YSBNavigationBar navigationBar;
    public MyCouponTabStrip tabStrip;
    public ViewPager viewPager;
    public CouponPagerAdapter pagerAdapter;

    /**
     * Read from the intent extra "ID", defaulting to 0, and passed to every fragment.
     */
    public int couponType;

    /**
     * tabNames and fragments are handed to the CouponPagerAdapter constructor and must stay
     * parallel: entry i of each describes page i.
     */
    public List<String> tabNames = new ArrayList<>();
    public List<CouponListFragment> fragments = new ArrayList<>();

    public CouponListFragment allFragment;
    public CouponListFragment platformFragment;
    public CouponListFragment merchantFragment;
    public CouponListFragment specialFragment;

    /**
     * Appends one page and notifies the adapter, so pagerAdapter must already exist; an empty name
     * or a null fragment is dropped before either list changes, which keeps the two lists aligned.
     */
    public final void addTab(String name,CouponListFragment fragment){
        if (tabNames == null) {
            tabNames = new ArrayList<>();
        }
        if (TextUtils.isEmpty(name) || fragment == null) {
            return;
        }
        tabNames.add(name);
        fragments.add(fragment);
        // Lets the fragment call refreshTabStrip on this activity.
        fragment.callback = this;
        pagerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CouponRefreshEvent  e) {
        // Calls refresh(false) on each fragment in page order.
        for(int i = 0;i<fragments.size();i++){
            fragments.get(i).refreshHelper.refresh(false);
        }
    }

    @Override
    public void refreshTabStrip() {
        tabStrip.updateTabInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CouponActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_coupon);
        // If reading the extra throws, couponType keeps its default of 0.
        try {
            couponType = getIntent().getIntExtra("ID", 0);
        } catch (Exception e) {
        }
        navigationBar = (YSBNavigationBar)findViewById(R.id.navigationBar);
        tabStrip = findViewById(R.id.tabs);


        viewPager = findViewById(R.id.viewPager);
        // The adapter is built over the lists before they are cleared and filled, so later changes
        // reach it only through notifyDataSetChanged in addTab.
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments,tabNames);
        viewPager.setAdapter(pagerAdapter);
        // With four pages a limit of 5 keeps every page's fragment alive while others are shown.
        viewPager.setOffscreenPageLimit(5);

        // Must come before setTabTypeList, because that call runs updateTabInfo, which reads the
        // pager's adapter.
        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(16);
        tabNames.clear();
        fragments.clear();

        List<CouponTabType> list = new ArrayList<>();
        CouponTabType allTab = new CouponTabType("全部","all");
        CouponTabType pingTaiTab = new CouponTabType("平台券","pingtai");
        CouponTabType shangTab = new CouponTabType("商家券","shangjia");
        CouponTabType zhuanTab = new CouponTabType("专品券","zhuanping");
        list.add(allTab);
        list.add(pingTaiTab);
        list.add(shangTab);
        list.add(zhuanTab);

        // At this point the adapter has no fragments, so updateTabInfo leaves each tab's coupon
        // amount as given in its CouponTabType.
        tabStrip.setTabTypeList(list);

        //初始化fragment
        allFragment = new CouponListFragment(couponType,allTab);
        platformFragment = new CouponListFragment(couponType,pingTaiTab);
        merchantFragment = new CouponListFragment(couponType,shangTab);
        specialFragment = new CouponListFragment(couponType,zhuanTab);

        tabStrip.setVisibility(View.VISIBLE);
        // Tabs are added in the same order as the strip's type list, so strip index i and page i
        // refer to the same tab.
        addTab(list.get(0).tabName,allFragment);
        addTab(list.get(1).tabName,platformFragment);
        addTab(list.get(2).tabName,merchantFragment);
        addTab(list.get(3).tabName,specialFragment);


        navigationBar.setTitle("优惠券");
        navigationBar.setStyle(1);
        navigationBar.getRightTextView().setTextSize(16);
        // Registered only after all fragments exist, so the refresh handler always finds a full
        // list.
        EventBusHelper.register(this);
        ActivityInfo.endTraceActivity(CouponActivity.class.getName());

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(CouponActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(CouponActivity.class.getName());
    }
}
