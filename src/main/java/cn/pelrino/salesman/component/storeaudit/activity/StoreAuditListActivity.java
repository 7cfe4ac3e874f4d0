/*
 * Shows store audits in two tabbed pages, pending and finished, each a StoreAuditFragment told its
 * tab by a status argument of 0 or 1. Tab titles and fragments live in static lists that onCreate
 * refills and the nested PageAdapter reads by position, so both lists must keep the same length
 * and order. A StoreAuditRefreshEvent received on the main thread calls refresh on every fragment
 * in the list. onDestroy unregisters from the event bus and empties the fragment list.
 */
package cn.pelrino.salesman.component.storeaudit.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.salesman.core.component.storeaudit.listener.StoreAuditSearchListener;
import app.salesman.core.component.storeaudit.event.StoreAuditRefreshEvent;
import app.salesman.core.component.storeaudit.fragment.StoreAuditFragment;
import app.ui.base.BaseActivity;
import app.event.EventBusHelper;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店审核列表
 */
public final class StoreAuditListActivity extends BaseActivity {
    /**
     * Static, so one copy is shared by every instance of this activity and by PageAdapter; the
     * title at index i labels the page at the same index in fragments.
     */
    public static ArrayList<String> titles = new ArrayList<>();
    public static ArrayList<StoreAuditFragment> fragments = new ArrayList<>();

    public PageAdapter adapter;

    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle save) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(save);
        setContentView(R.layout.activity_store_audit_list);

        // The static lists outlive an activity instance, so they are cleared before refilling;
        // without this, titles would grow to four on a second onCreate, since onDestroy empties
        // only fragments.
        titles.clear();
        fragments.clear();

        // 标题
        titles.add("待审核");
        titles.add("已完结");

        // 对应页面
        StoreAuditFragment toAuditFragment = new StoreAuditFragment();
        Bundle bundle = new Bundle(1);
        // Status 0 is the pending page and 1 the finished page, matching the title added at the
        // same index.
        bundle.putInt("status", 0);
        toAuditFragment.setArguments(bundle);
        fragments.add(toAuditFragment);

        StoreAuditFragment finishedFragment = new StoreAuditFragment();
        Bundle finishedBundle = new Bundle(1);
        finishedBundle.putInt("status", 1);
        finishedFragment.setArguments(finishedBundle);
        fragments.add(finishedFragment);

        // 页签
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Built only after both lists are filled, because getCount reads fragments.size() once the
        // pager takes this adapter.
        adapter = new PageAdapter(supportFragmentManager);
        ViewPager view_pager_store_audit = (ViewPager) _$_findCachedViewById(R.id.view_pager_store_audit);
        Intrinsics.checkNotNullExpressionValue(view_pager_store_audit, "view_pager_store_audit");
        view_pager_store_audit.setAdapter(adapter);
        ((PagerSlidingTabStrip) _$_findCachedViewById(R.id.tab_title_store_audit)).setViewPager((ViewPager) _$_findCachedViewById(R.id.view_pager_store_audit));

        // 标题
        PagerSlidingTabStrip tab_title_store_audit = (PagerSlidingTabStrip) _$_findCachedViewById(R.id.tab_title_store_audit);
        Intrinsics.checkNotNullExpressionValue(tab_title_store_audit, "tab_title_store_audit");
        tab_title_store_audit.setTextSize(15);
        ((PagerSlidingTabStrip) _$_findCachedViewById(R.id.tab_title_store_audit)).setSelectedTextStyle(1);

        // 预加载页数
        ViewPager view_pager_store_audit_finish = (ViewPager) _$_findCachedViewById(R.id.view_pager_store_audit);
        Intrinsics.checkNotNullExpressionValue(view_pager_store_audit_finish, "view_pager_store_audit");
        // With two pages, a limit of 2 creates and keeps the second page even before its tab is
        // selected.
        view_pager_store_audit_finish.setOffscreenPageLimit(2);

        // 搜索框
        ((SearchViewBar) _$_findCachedViewById(R.id.view_store_audit_search_bar)).setResearchAfterClearText(true);

        // Registration lets event receive StoreAuditRefreshEvent; onDestroy undoes it so the bus
        // stops holding this activity.
        EventBusHelper.register(this);

        // 搜索框点击
        ((SearchViewBar) _$_findCachedViewById(R.id.view_store_audit_search_bar)).setClickListener(new StoreAuditSearchListener(this));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(StoreAuditRefreshEvent storeAuditRefreshEvent) {
        Intrinsics.checkNotNullParameter(storeAuditRefreshEvent, "event");
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            ((StoreAuditFragment) it.next()).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Empties only fragments; titles keeps its two entries until the next onCreate clears
        // them.
        fragments.clear();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Static nested class, so it holds no activity reference and reaches the lists only through
     * the static fields.
     */
    public final static class PageAdapter extends FragmentPagerAdapter {
        @Override // e.n.d.e0
        public Fragment getItem(int position) {
            Object fragment = fragments.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[position]");
            return (Fragment) fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return an existing fragment, such as one restored after
            // recreation, instead of calling getItem. Writing that fragment back into fragments
            // makes event refresh the instance actually on screen.
            Object fragment = super.instantiateItem(container, position);
            fragments.set(position, (StoreAuditFragment) fragment);
            return fragment;
        }

        @Override // e.n.d.e0
        public int getCount() {
            return fragments.size();
        }

        @Override // e.n.d.e0
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            Intrinsics.checkNotNullParameter(container, "container");
            super.finishUpdate(container);
        }

        public PageAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }
    }
}
