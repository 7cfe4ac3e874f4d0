/*
 * Shows stores in three tabs titled 可申请, 申请中 and 不通过, each backed by a WhiteListFragment, plus a
 * search bar and a DrugStoreFilterFragment in a drawer. onCreate registers with the event bus,
 * rebuilds the static title and fragment lists, and attaches them to the ViewPager through
 * WhiteListPagerAdapter, which reads those static lists instead of holding its own. All three tab
 * fragments get the same filterMap object, and onCreate also requests the apply detail and apply
 * count data. A StoreRefreshEvent or a call to reloadAllLists resets every fragment in the static
 * list.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.component.blanknote.event.StoreRefreshEvent;
import app.brarezo.filter.DrugStoreFilterFragment;
import app.main.core.component.blanknote.fragment.WhiteListFragment;
import app.main.core.component.blanknote.listener.ApplyCountCallback;
import app.main.core.component.blanknote.listener.ApplyDetailCallback;
import app.main.core.component.blanknote.listener.WhiteListDrawerListener;
import app.main.core.component.blanknote.listener.WhiteListFilterBarListener;
import app.main.core.component.blanknote.listener.WhiteListResetListener;
import app.main.core.component.blanknote.model.ApplyCountModel;
import app.main.core.component.blanknote.model.ApplyDetailModel;
import app.main.core.component.blanknote.model.StoreItemModel;
import app.config.ApiUrls;
import app.main.core.databinding.BlankNoteWhiteListStoreActivityBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 白名单管理
 */
public final class BrareZoWhiteListStoreActivity extends BaseActivity {
    /**
     * Static, so every instance of this activity shares it. onCreate clears and refills both
     * lists, and the pager adapter reads them by position, so titles and fragments must keep the
     * same length and order.
     */
    public static ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Entries are replaced by the pager's live instances in instantiateItem, so reset calls reach
     * the fragments that are actually shown.
     */
    public static ArrayList<WhiteListFragment> fragments = new ArrayList<>();

    /**
     * Starting tab, taken from the extra_index intent extra, default 0.
     */
    public int pageIndex;
    public BrareZoWhiteListStoreActivity.WhiteListPagerAdapter pagerAdapter;
    public BlankNoteWhiteListStoreActivityBinding binding;
    public DrugStoreFilterFragment filterFragment;
    /**
     * Passed to all three WhiteListFragments and put into the filter fragment's arguments.
     */
    public final HashMap<String, Object> filterMap = new HashMap();

    /**
     * Resets each fragment in the static list and switches its loader's auto-load off. Throws the
     * uninitialized-property exception if any fragment's listRefresh has not been set yet.
     */
    public final void reloadAllLists() {

        fragments.forEach(fragment -> {
            fragment.reset();
            PageLoader<StoreItemModel.Item> listRefresh = fragment.listRefresh;
            if (listRefresh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listRefresh");
                throw null;
            }
            listRefresh.setAutoLoad(false);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.blank_note_white_list, null, false);

        // Each required view is looked up in turn after missingView is set to its name. The first
        // null lookup skips to the throw at the end, which names that view.
        String missingView = "brareZoWhiteListNav";
        YSBNavigationBar ySBNavigationBar = inflate.findViewById(R.id.blank_note_white_list_nav);

        if (ySBNavigationBar != null) {
            missingView = "brareZoWhiteListSearchFilterBar";
            CommonSearchFilterBar commonSearchFilterBar = inflate.findViewById(R.id.blank_note_white_list_search_filter_bar);
            if (commonSearchFilterBar != null) {
                missingView = "dlBrareZoWhiteList";
                DrawerLayout drawerLayout = inflate.findViewById(R.id.dl_blank_note_white_list);
                if (drawerLayout != null) {
                    missingView = "flBrareZoWhiteListFilter";
                    FrameLayout frameLayout = inflate.findViewById(R.id.fl_blank_note_white_list_filter);
                    if (frameLayout != null) {
                        missingView = "pstsBrareZoWhiteList";
                        PagerSlidingTabStrip pagerSlidingTabStrip = inflate.findViewById(R.id.psts_blank_note_white_list);
                        if (pagerSlidingTabStrip != null) {
                            missingView = "vpBrareZoWhiteList";
                            ViewPager viewPager = inflate.findViewById(R.id.vp_blank_note_white_list);
                            if (viewPager != null) {
                                BlankNoteWhiteListStoreActivityBinding brareZoWhiteListBinding = new BlankNoteWhiteListStoreActivityBinding((DrawerLayout) inflate, ySBNavigationBar, commonSearchFilterBar, drawerLayout, frameLayout, pagerSlidingTabStrip, viewPager);
                                Intrinsics.checkNotNullExpressionValue(brareZoWhiteListBinding, "BrareZoWhiteListStoreA\u2026g.inflate(layoutInflater)");
                                this.binding = brareZoWhiteListBinding;
                                // Registered here and unregistered in onDestroy, so
                                // StoreRefreshEvent reaches this instance only between those two
                                // calls.
                                EventBusHelper.register(this);
                                setContentView(getBinding(this).root);
                                // The static lists may still hold entries left by an earlier
                                // instance, so they are emptied before the three tabs are added.
                                pageTitles.clear();
                                if (fragments != null) {
                                    fragments.clear();
                                }
                                pageTitles.add("可申请");
                                pageTitles.add("申请中");
                                pageTitles.add("不通过");
                                if (fragments != null) {
                                    // Tab indexes 0, 1 and 2 line up with the three titles above,
                                    // and each fragment receives the shared filterMap.
                                    fragments.add(WhiteListFragment.create(0, filterMap));
                                }
                                if (fragments != null) {
                                    fragments.add(WhiteListFragment.create(1, filterMap));
                                }
                                if (fragments != null) {
                                    fragments.add(WhiteListFragment.create(2, filterMap));
                                }
                                getBinding(this).brareZoWhiteListSearchFilterBar.setHint("药店名称/药店ID/药店账号/采购顾问");
                                getBinding(this).pstsBrareZoWhiteList.setSelectedTextStyle(1);
                                PagerSlidingTabStrip pagerSlidingTabStrip2 = getBinding(this).pstsBrareZoWhiteList;
                                Intrinsics.checkNotNullExpressionValue(pagerSlidingTabStrip2, "binding.pstsBrareZoWhiteList");
                                pagerSlidingTabStrip2.setTextSize(15);
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                                this.pagerAdapter = new BrareZoWhiteListStoreActivity.WhiteListPagerAdapter(supportFragmentManager);
                                ViewPager viewPager2 = getBinding(this).vpBrareZoWhiteList;
                                Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.vpBrareZoWhiteList");
                                viewPager2.setAdapter(this.pagerAdapter);
                                ViewPager viewPager3 = getBinding(this).vpBrareZoWhiteList;
                                Intrinsics.checkNotNullExpressionValue(viewPager3, "binding.vpBrareZoWhiteList");
                                // A limit of 3 reaches both other tabs from any position, so all
                                // three pages are kept instead of being destroyed when they go off
                                // screen.
                                viewPager3.setOffscreenPageLimit(3);
                                getBinding(this).pstsBrareZoWhiteList.setViewPager(getBinding(this).vpBrareZoWhiteList);
                                this.pageIndex = getIntent().getIntExtra("extra_index", 0);
                                ViewPager viewPager4 = getBinding(this).vpBrareZoWhiteList;
                                Intrinsics.checkNotNullExpressionValue(viewPager4, "binding.vpBrareZoWhiteList");
                                // Selects the tab from the intent extra once the adapter and tab
                                // strip are attached.
                                viewPager4.setCurrentItem(this.pageIndex);
                                HashMap<String, Object> hashMap = this.filterMap;
                                Intrinsics.checkNotNullParameter(hashMap, "map");
                                DrugStoreFilterFragment drugStoreFilterFragment = new DrugStoreFilterFragment();
                                Bundle bundle = new Bundle(1);
                                bundle.putSerializable("EXTRA_FILTER_MAP", hashMap);
                                drugStoreFilterFragment.setArguments(bundle);
                                this.filterFragment = drugStoreFilterFragment;
                                FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                                if (supportFragmentManager2 == null) {
                                    throw null;
                                }
                                FragmentTransaction backStackRecord = supportFragmentManager2.beginTransaction();
                                DrugStoreFilterFragment drugStoreFilterFragment2 = this.filterFragment;
                                if (drugStoreFilterFragment2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("filterFragment");
                                    throw null;
                                }
                                // After recreation the FragmentManager may already hold a
                                // DrugStoreFilterFragment in the drawer container. That instance
                                // is kept and the new one is dropped, so the drawer never gets a
                                // second copy; the kept fragment is not given this instance's
                                // filterMap.
                                Fragment restoredFilter = supportFragmentManager2.findFragmentById(R.id.fl_blank_note_white_list_filter);
                                if (restoredFilter instanceof DrugStoreFilterFragment) {
                                    this.filterFragment = (DrugStoreFilterFragment) restoredFilter;
                                } else {
                                    backStackRecord.add(R.id.fl_blank_note_white_list_filter, drugStoreFilterFragment2);
                                    backStackRecord.commit();
                                }
                                getBinding(this).dlBrareZoWhiteList.addDrawerListener(new WhiteListDrawerListener(this));
                                getBinding(this).brareZoWhiteListSearchFilterBar.setOnActionListener(new WhiteListFilterBarListener(this));
                                // Read again after the reuse check, so the reset listener goes to
                                // whichever filter fragment is actually in the drawer.
                                DrugStoreFilterFragment drugStoreFilterFragment3 = this.filterFragment;
                                if (drugStoreFilterFragment3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("filterFragment");
                                    throw null;
                                }
                                WhiteListResetListener whiteListResetListener = new WhiteListResetListener(this);
                                Intrinsics.checkNotNullParameter(whiteListResetListener, "listener");
                                drugStoreFilterFragment3.setResetListener(whiteListResetListener);
                                ApplyDetailCallback applyDetailCallback = new ApplyDetailCallback(this);
                                Intrinsics.checkNotNullParameter(applyDetailCallback, "listener");
                                RequestParams requestParams = new RequestParams();
                                ApiRequest apiRequest = new ApiRequest();
                                // Apply detail results go to an ApplyDetailCallback that holds
                                // this activity.
                                apiRequest.send(ApplyDetailModel.class, ApiUrls.applyDetailUrl, requestParams, applyDetailCallback);
                                ApplyCountCallback applyCountCallback = new ApplyCountCallback();
                                Intrinsics.checkNotNullParameter(applyCountCallback, "listener");
                                RequestParams requestParams2 = new RequestParams();
                                ApiRequest apiRequest2 = new ApiRequest();
                                // Apply count uses an empty parameter set and a callback built
                                // without a reference to this activity.
                                apiRequest2.send(ApplyCountModel.class, ApiUrls.applyCountUrl, requestParams2, applyCountCallback);
                                ActivityInfo.endTraceActivity(getClass().getName());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    /**
     * Main-thread EventBus subscriber. It does the same as reloadAllLists, but each fragment also
     * receives the event's needRefresh and refreshType, copied in after reset() has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshApplyStoreList(StoreRefreshEvent storeRefreshEvent) {

        Intrinsics.checkNotNullParameter(storeRefreshEvent, "event");
        fragments.forEach(fragment -> {
            boolean needRefresh = storeRefreshEvent.needRefresh;
            int refreshType = storeRefreshEvent.refreshType;

            fragment.reset();
            fragment.needRefresh = needRefresh;
            fragment.refreshType = refreshType;
            PageLoader<StoreItemModel.Item> listRefresh = fragment.listRefresh;
            if (listRefresh == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listRefresh");
                throw null;
            }
            listRefresh.setAutoLoad(false);
        });
    }

    /**
     * Static accessor that throws the uninitialized-property exception until onCreate assigns the
     * binding.
     */
    public static final BlankNoteWhiteListStoreActivityBinding getBinding(BrareZoWhiteListStoreActivity activity) {
        BlankNoteWhiteListStoreActivityBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBusHelper.unregister(this);
    }

    /**
     * Pager adapter with no data of its own: count, items and titles all come from the activity's
     * static lists, so it only works once onCreate has filled them.
     */
    public final static class WhiteListPagerAdapter extends FragmentPagerAdapter {
        @Override
        public Fragment getItem(int position) {
            // Returns the entry created in onCreate. FragmentPagerAdapter calls this only when the
            // FragmentManager holds no fragment for this position yet.
            Object fragment = BrareZoWhiteListStoreActivity.fragments.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "fragments[position]");
            return (Fragment) fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored by the FragmentManager instead of
            // calling getItem. Storing that fragment back keeps the static list pointing at the
            // instance on screen, and the cast expects every page to be a WhiteListFragment.
            Object fragment = super.instantiateItem(container, position);
            BrareZoWhiteListStoreActivity.fragments.set(position, (WhiteListFragment) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // This is 3 after onCreate, and it matches pageTitles only while both lists are filled
            // together.
            return BrareZoWhiteListStoreActivity.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return BrareZoWhiteListStoreActivity.pageTitles.get(position);
        }

        public WhiteListPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        }
    }


}
