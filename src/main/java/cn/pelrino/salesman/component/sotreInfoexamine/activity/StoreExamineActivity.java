/*
 * Shows store change audits in two ViewPager tabs, with a search bar and a filter drawer that
 * holds an ExamineListFragment. onCreate looks up every required view and builds the binding only
 * when all are present. It then sets the title from the pageType extra, refills the static title
 * and fragment lists, puts a begin and end time into filterMap, and wires the pager, tabs, filter
 * fragment and listeners. A RefreshStoreListEvent is delivered on the main thread while the
 * activity is registered with the event bus. It refreshes the first tab, and the second one when
 * the first reports certain codes.
 */
package cn.pelrino.salesman.component.sotreInfoexamine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.store.event.RefreshStoreListEvent;
import app.common.core.module.examine.fragment.ExamineFragmentFactory;
import app.common.core.module.examine.fragment.ExamineListFragment;
import app.common.core.module.examine.listener.ExamineDrawerListener;
import app.common.core.module.examine.listener.ExamineFilterListener;
import app.common.core.module.examine.listener.ExamineSearchActionListener;
import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import core.app.main.common.util.DateUtils;
import app.common.core.databinding.ActivityStoreExamineBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.sotreInfoexamine.widgets.StoreInfoAuditRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 药店信息变更审核页
 */
public final class StoreExamineActivity extends BaseActivity {
    /**
     * Null until onCreate has found every required view. getBinding and the event handler read it.
     */
    public ActivityStoreExamineBinding binding;
    /**
     * These lists are static, so they are shared by every instance. Each onCreate clears and
     * refills them, onDestroy clears them, and the adapter and the event handler read them. Titles
     * and fragments must stay the same length and in the same order.
     */
    public static ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Read from the pageType extra, defaulting to 0. Values 0 and 1 pick a title, and 1 also picks
     * a different begin time.
     */
    public int pageType;
    /**
     * Passed to both tab fragments and placed in the filter fragment's arguments. beginTime and
     * endTime are put in during onCreate.
     */
    public HashMap<String, Object> filterMap = new HashMap<>();
    public static ArrayList<ExamineFragmentFactory> pageFragments = new ArrayList<>();
    /**
     * Keeps no lists of its own, so it sees whatever the latest onCreate or onDestroy left in the
     * static lists.
     */
    public static final class StorePagerAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        public int getCount() {
            return pageFragments.size();
        }

        /**
         * Each entry must be a Fragment or the cast throws. FragmentPagerAdapter asks for an item
         * only when it has not already found one in the FragmentManager.
         */
        public Fragment getItem(int position) {
            Object fragment = pageFragments.get(position);
            return (Fragment) fragment;
        }

        public StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    public StorePagerAdapter pagerAdapter;
    public ExamineListFragment listFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity("cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity");
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("pageType", 0);
        // Inflated without a parent and set as content only after every required view is found.
        // The first missing id, checked in this order, is named in the NullPointerException thrown
        // at the end.
        View inflate = getLayoutInflater().inflate(R.layout.activity_store_examine, null, false);
        String missingId;
        FrameLayout frameLayout = inflate.findViewById(R.id.flStoreLocationAudit);
        if (frameLayout != null) {
            FrameLayout frameLayout2 = inflate.findViewById(R.id.flStoreLocationFilter);
            if (frameLayout2 != null) {
                YSBNavigationBar ySBNavigationBar = inflate.findViewById(R.id.navStoreLocationAudit);
                if (ySBNavigationBar != null) {
                    PagerSlidingTabStrip pagerSlidingTabStrip = inflate.findViewById(R.id.pstsStoreLocationAudit);
                    if (pagerSlidingTabStrip != null) {
                        DrawerLayout drawerLayout = inflate.findViewById(R.id.storeLocationAuditDrawer);
                        if (drawerLayout != null) {
                            CommonSearchFilterBar commonSearchFilterBar = inflate.findViewById(R.id.svbStoreLocationAudit);
                            if (commonSearchFilterBar != null) {
                                ViewPager viewPager = inflate.findViewById(R.id.vpStoreLocationAudit);
                                if (viewPager != null) {
                                    // The root view is cast to DrawerLayout, so the layout's root
                                    // must be one.
                                    ActivityStoreExamineBinding binding2 = new ActivityStoreExamineBinding((DrawerLayout) inflate, frameLayout, frameLayout2, ySBNavigationBar, pagerSlidingTabStrip, drawerLayout, commonSearchFilterBar, viewPager);
                                    binding = binding2;
                                    setContentView(binding.rootView);
                                    // Any other pageType sets no title here.
                                    if (pageType == 0) {
                                        binding.navStoreLocationAudit.setTitle("\u836f\u5e97\u5b9a\u4f4d\u4fee\u6539\u5ba1\u6838");
                                    } else if (pageType == 1) {
                                        binding.navStoreLocationAudit.setTitle("\u836f\u5e97\u4fe1\u606f\u4fee\u6539\u5ba1\u6838");
                                    }
                                    // Cleared first because the lists are static and may still
                                    // hold an earlier instance's entries.
                                    pageTitles.clear();
                                    pageFragments.clear();
                                    ArrayList<String> arrayList = pageTitles;

                                    arrayList.add("待审核");
                                    arrayList.add("已完结");
                                    if (pageType == 1) {
                                        // Both times are divided by 1000 with truncation, so
                                        // 86399999 ms is stored as 86399. The begin time comes
                                        // from AppUtils.getDayStartMillisAgo(91) for pageType 1
                                        // and from DateUtils.startOfDay with 2 otherwise.
                                        filterMap.put("beginTime", AppUtils.getDayStartMillisAgo(91) / 1000);
                                    } else {
                                        filterMap.put("beginTime", DateUtils.startOfDay(System.currentTimeMillis(), 2) / 1000);
                                    }
                                    filterMap.put("endTime", DateUtils.endOfDay(System.currentTimeMillis(), null) / 1000);
                                    ArrayList<ExamineFragmentFactory> arrayList2 = pageFragments;
                                    // The first argument, 0 or 1, selects the tab. The adding
                                    // order must match pageTitles.
                                    ExamineFragmentFactory pendingFragment = ExamineFragmentFactory.newInstance(0,pageType,filterMap);
                                    arrayList2.add(pendingFragment);
                                    ExamineFragmentFactory finishedFragment = ExamineFragmentFactory.newInstance(1,pageType,filterMap);
                                    arrayList2.add(finishedFragment);
                                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    // After recreation the FragmentManager already holds the tab
                                    // fragments under FragmentPagerAdapter's tags,
                                    // android:switcher:<pager id>:<position>, and the adapter
                                    // reuses those instead of calling getItem. Swapping them into
                                    // pageFragments makes the event handler refresh the fragments
                                    // actually shown, not new unattached ones.
                                    if (savedInstanceState != null) {
                                        for (int i = 0; i < arrayList2.size(); i++) {
                                            Object restored = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.vpStoreLocationAudit.getId() + ":" + i);
                                            if (restored instanceof ExamineFragmentFactory) {
                                                arrayList2.set(i, (ExamineFragmentFactory) restored);
                                            }
                                        }
                                    }
                                    pagerAdapter = new StorePagerAdapter(supportFragmentManager);
                                    ViewPager viewPager2 = binding.vpStoreLocationAudit;
                                    viewPager2.setAdapter(pagerAdapter);
                                    binding.pstsStoreLocationAudit.setViewPager(binding.vpStoreLocationAudit);
                                    PagerSlidingTabStrip pagerSlidingTabStrip2 = binding.pstsStoreLocationAudit;
                                    pagerSlidingTabStrip2.setTextSize(15);
                                    binding.pstsStoreLocationAudit.setSelectedTextStyle(1);
                                    ViewPager viewPager3 = binding.vpStoreLocationAudit;
                                    // With two pages, a limit of 2 keeps both tab fragments
                                    // created while the other one is shown.
                                    viewPager3.setOffscreenPageLimit(2);
                                    binding.svbStoreLocationAudit.setResearchAfterClearText(true);
                                    binding.svbStoreLocationAudit.setHint("请输入药店ID/药店名称/BD名称");
                                    ExamineListFragment examineListFragment = new ExamineListFragment();
                                    Bundle arguments = new Bundle(2);
                                    arguments.putInt("pageType", pageType);
                                    arguments.putSerializable("EXTRA_FILTER_MAP", filterMap);
                                    examineListFragment.setArguments(arguments);
                                    this.listFragment = examineListFragment;
                                    // The filter button is highlighted from the start, whatever
                                    // filterMap holds.
                                    binding.svbStoreLocationAudit.setFilterHighLight(true);
                                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                                    // A restored ExamineListFragment is reused so that recreation
                                    // does not add a second one to the container. In that case the
                                    // fragment built above is dropped.
                                    Fragment restoredFilter = supportFragmentManager2.findFragmentById(R.id.flStoreLocationFilter);
                                    if (restoredFilter instanceof ExamineListFragment) {
                                        this.listFragment = (ExamineListFragment) restoredFilter;
                                    } else {
                                        FragmentTransaction beginTransaction = supportFragmentManager2.beginTransaction();
                                        beginTransaction.add(R.id.flStoreLocationFilter, listFragment);
                                        beginTransaction.commit();
                                    }
                                    // Matches the unregister in onDestroy, and event() is
                                    // delivered only between the two.
                                    EventBusHelper.register(this);
                                    binding.storeLocationAuditDrawer.addDrawerListener(new ExamineDrawerListener(this));
                                    binding.svbStoreLocationAudit.setOnActionListener(new ExamineSearchActionListener(this));
                                    ExamineListFragment listFragment2 = listFragment;
                                    if (listFragment2 != null) {
                                        // Set on whichever fragment was kept, since a restored
                                        // instance comes back without this field.
                                        listFragment2.filterListener = new ExamineFilterListener(this);
                                    }
                                    ActivityInfo.endTraceActivity("cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity");
                                    return;
                                }
                                missingId = "vpStoreLocationAudit";
                            } else {
                                missingId = "svbStoreLocationAudit";
                            }
                        } else {
                            missingId = "storeLocationAuditDrawer";
                        }
                    } else {
                        missingId = "pstsStoreLocationAudit";
                    }
                } else {
                    missingId = "navStoreLocationAudit";
                }
            } else {
                missingId = "flStoreLocationFilter";
            }
        } else {
            missingId = "flStoreLocationAudit";
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Static accessor for the binding field. It returns null for an activity whose onCreate has
     * not built the binding yet.
     */
    public static final ActivityStoreExamineBinding getBinding(StoreExamineActivity $this) {
        return $this.binding;
    }

    /**
     * Refreshes tab 0 first. Tab 1 is refreshed, with no callback, only when that refresh reports
     * code 10 or 11. Either way, the loading view is hidden 500 ms later by a runnable posted on
     * the drawer view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(RefreshStoreListEvent event) {
        // Taken now: a refresh that answers after onDestroy finds the static list empty.
        final ExamineFragmentFactory completedTab = pageFragments.get(1);
        pageFragments.get(0).refresh(0, new StoreInfoAuditRecyclerView.OnRefreshListener() {
            @Override
            public void onRefreshed(int code) {
                if (code == 10 || code == 11) {
                    completedTab.refresh(1, null);
                }
                binding.storeLocationAuditDrawer.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        StoreExamineActivity.this.hideLoadingView();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the lists are emptied stops any new event from reading them.
        EventBusHelper.unregister(this);
        pageFragments.clear();
        pageTitles.clear();
    }
}
