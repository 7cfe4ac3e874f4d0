/*
 * Shows store transfer audits in two tabbed pages, pending and done, each a
 * StoreTransferAuditFragment given a status argument of 0 or 1. onCreate builds titleList and
 * fragmentList as static fields before creating PageAdapter. PageAdapter reads both by position
 * and throws an uninitialized-property exception if either is still null. When the FragmentManager
 * already holds restored fragments, onCreate puts each one in the slot for its status. A
 * StoreTransferRefreshEvent refreshes every fragment in the list, and onDestroy unregisters from
 * the event bus and empties the list.
 */
package cn.pelrino.salesman.component.storeaudit.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.salesman.core.component.storeaudit.listener.StoreTransferSearchListener;
import app.salesman.core.component.storeaudit.event.StoreTransferRefreshEvent;
import app.salesman.core.component.storeaudit.fragment.StoreTransferAuditFragment;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class StoreTransferAuditListActivity extends BaseActivity {
    /**
     * Null until the first onCreate; each onCreate assigns a new two-title list, so it never needs
     * clearing.
     */
    public static List<String> titleList;
    /**
     * Static and shared with PageAdapter; the index equals the status value, 0 for pending and 1
     * for done.
     */
    public static ArrayList<StoreTransferAuditFragment> fragmentList;

    public PageAdapter adapter;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle save) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(save);
        setContentView(R.layout.activity_store_transfer_audit_list);

        // listOf gives a read-only list whose order must match the fragment slots: 待审核 at 0 and
        // 已完成 at 1.
        titleList = kotlin.collections.CollectionsKt.listOf(new String[]{"待审核", "已完成"});
        // Slots are indexed by status, so the status read from a restored fragment picks its slot
        // directly.
        StoreTransferAuditFragment[] storeTransferAuditFragments = new StoreTransferAuditFragment[2];
        StoreTransferAuditFragment pendingFragment = new StoreTransferAuditFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("status", 0);
        pendingFragment.setArguments(bundle);
        storeTransferAuditFragments[0] = pendingFragment;
        StoreTransferAuditFragment doneFragment = new StoreTransferAuditFragment();
        Bundle bundle2 = new Bundle(1);
        bundle2.putInt("status", 1);
        doneFragment.setArguments(bundle2);
        storeTransferAuditFragments[1] = doneFragment;
        // After recreation the pager shows the restored fragments, so use those for their slots.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Only fragments of this type that have arguments count. getInt returns -1 when status
            // is missing, and the range check stops any other value from indexing outside the
            // array. Example: a restored fragment with status 1 replaces doneFragment in slot 1,
            // and the new doneFragment is never added to the list.
            if (restored instanceof StoreTransferAuditFragment && restored.getArguments() != null) {
                int status = restored.getArguments().getInt("status", -1);
                if (status == 0 || status == 1) {
                    storeTransferAuditFragments[status] = (StoreTransferAuditFragment) restored;
                }
            }
        }

        // arrayListOf copies the array in slot order into a mutable ArrayList, so index 0 holds
        // the pending page and index 1 the done page.
        fragmentList = kotlin.collections.CollectionsKt.arrayListOf(storeTransferAuditFragments);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Created only after fragmentList is set, because getCount and getItem throw while it is
        // null.
        adapter = new PageAdapter(supportFragmentManager);

        ViewPager vp_store_transfer_audit = (ViewPager) _$_findCachedViewById(R.id.vp_store_transfer_audit);
        Intrinsics.checkNotNullExpressionValue(vp_store_transfer_audit, "vp_store_transfer_audit");
        vp_store_transfer_audit.setAdapter(adapter);
        ((PagerSlidingTabStrip) _$_findCachedViewById(R.id.psts_store_transfer_audit)).setViewPager((ViewPager) _$_findCachedViewById(R.id.vp_store_transfer_audit));

        PagerSlidingTabStrip psts_store_transfer_audit = (PagerSlidingTabStrip) _$_findCachedViewById(R.id.psts_store_transfer_audit);
        Intrinsics.checkNotNullExpressionValue(psts_store_transfer_audit, "psts_store_transfer_audit");
        psts_store_transfer_audit.setTextSize(15);
        ((PagerSlidingTabStrip) _$_findCachedViewById(R.id.psts_store_transfer_audit)).setSelectedTextStyle(1);

        // 预加载页数
        ViewPager vp_store_transfer_audit2 = (ViewPager) _$_findCachedViewById(R.id.vp_store_transfer_audit);
        Intrinsics.checkNotNullExpressionValue(vp_store_transfer_audit2, "vp_store_transfer_audit");
        // A limit of 2 covers both pages, so each is created and kept without waiting for its tab
        // to be selected.
        vp_store_transfer_audit2.setOffscreenPageLimit(2);

        // 搜索
        ((SearchViewBar) _$_findCachedViewById(R.id.svb_store_transfer_audit)).setResearchAfterClearText(true);

        // Lets event receive StoreTransferRefreshEvent until onDestroy unregisters this activity.
        EventBusHelper.register(this);
        ((SearchViewBar) _$_findCachedViewById(R.id.svb_store_transfer_audit)).setClickListener(new StoreTransferSearchListener(this));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so every refresh below runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(StoreTransferRefreshEvent storeTransferRefreshEvent) {
        Intrinsics.checkNotNullParameter(storeTransferRefreshEvent, "event");
        // Throws if an event arrives before onCreate has built the list.
        if (fragmentList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentList");
            throw null;
        }
        Iterator storeTransferAuditFragmentIterator = fragmentList.iterator();
        while (storeTransferAuditFragmentIterator.hasNext()) {
            Object next = storeTransferAuditFragmentIterator.next();
            StoreTransferAuditFragment found = (StoreTransferAuditFragment) next;

            // 刷新
            found.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering comes first, so no refresh event arrives while the list is emptied. The
        // list then stays non-null but empty, and titleList keeps its entries.
        EventBusHelper.unregister(this);

        // 清空数据
        ArrayList list = fragmentList;
        if (list != null) {
            list.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentList");
            throw null;
        }
    }

    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view, except that a stored null is looked up again.
     */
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
     * Does not override instantiateItem, so fragmentList follows restored fragments only through
     * the slot matching done in onCreate.
     */
    public static final class PageAdapter extends FragmentPagerAdapter {
        @Override
            // e.n.d.e0
        public Fragment getItem(int position) {
            // Reached only for a position that has no fragment in the FragmentManager yet; returns
            // the fragment in that status slot.
            if (StoreTransferAuditListActivity.fragmentList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentList");
                throw null;
            } else {
                Object fragment = StoreTransferAuditListActivity.fragmentList.get(position);
                Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[position]");
                return (Fragment) fragment;
            }
        }

        @Override
            // e.n.d.e0
        public int getCount() {
            // Gives 2 after onCreate, since the list is built from a two-slot array, and 0 after
            // onDestroy empties it.
            ArrayList fList = StoreTransferAuditListActivity.fragmentList;
            if (fList != null) {
                return fList.size();
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragmentList");
            throw null;
        }

        @Override
            // e.n.d.e0
        public CharSequence getPageTitle(int position) {
            // Position indexes titleList directly, so it must stay aligned with fragmentList.
            List<String> list = StoreTransferAuditListActivity.titleList;
            if (list != null) {
                return (CharSequence) list.get(position);
            }
            Intrinsics.throwUninitializedPropertyAccessException("titleList");
            throw null;
        }

        public PageAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }
    }
}
