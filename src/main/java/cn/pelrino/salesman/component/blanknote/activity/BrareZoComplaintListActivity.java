/*
 * Hosts three complaint-list pages in a ViewPager with a tab strip, a search bar and a button to
 * file a complaint. Page titles, tab icons and fragments live in static lists that the nested
 * ComplaintPagerAdapter reads, so onCreate fills them before setting the adapter. On the main
 * thread, ComplaintCountEvent updates the tab dots and ComplaintRefreshEvent reloads one page or
 * all of them. Because fragments is static and shared by every instance, each activity keeps its
 * own list in ownFragments, restores it in onResume and clears the static field only while it
 * still holds that list.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.client.main.component.blanknote.event.ComplaintCountEvent;
import app.client.main.component.blanknote.event.ComplaintRefreshEvent;
import app.brarezo.filter.ComplaintListFragment;
import app.client.main.component.blanknote.ui.MakeComplaintClickListener;
import app.client.main.component.blanknote.ui.SearchClickListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.brarezo.widgets.PagerSlidingTabStripWithDot;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投诉列表, Fragment 的承载者
 */
public final class BrareZoComplaintListActivity extends BaseActivity {

    /**
     * Static and rebuilt in onCreate; it is cleared first so a second instance does not append a
     * second set of three titles.
     */
    public static ArrayList<String> titleList = new ArrayList<>();
    /**
     * One entry per tab: a drawable id, or -1 when no dot should show.
     */
    public static ArrayList<Integer> iconList = new ArrayList<>();
    /**
     * A fixed-size list from Arrays.asList: set works, as instantiateItem needs, but add or remove
     * would throw.
     */
    public static List<ComplaintListFragment> fragments;
    public ComplaintPagerAdapter adapter;
    private List<ComplaintListFragment> ownFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BrareZoComplaintListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_note_complaint_list);
        titleList.clear();
        titleList.add("待处理");
        titleList.add("处理中");
        titleList.add("已完结");

        iconList.clear();
        iconList.add(-1);
        iconList.add(-1);
        iconList.add(-1);
        // Fragment i is created with argument i, matching the tab index i that
        // ComplaintRefreshEvent uses.
        fragments = Arrays.asList(new ComplaintListFragment[]{ComplaintListFragment.Companion.newInstance(0),
                ComplaintListFragment.Companion.newInstance(1),
                ComplaintListFragment.Companion.newInstance(2)});
        ownFragments = fragments;
        adapter = new ComplaintPagerAdapter(getSupportFragmentManager());
        ((ViewPager) getViewById(R.id.vp_blank_note_complain)).setAdapter(adapter);
        ((ViewPager) getViewById(R.id.vp_blank_note_complain)).setOffscreenPageLimit(3);
        PagerSlidingTabStripWithDot psts = (PagerSlidingTabStripWithDot) getViewById(R.id.psts_blank_note_complain);
        psts.setViewPager((ViewPager) getViewById(R.id.vp_blank_note_complain));
        psts.setTextSize(15);
        psts.setSelectedTextStyle(Typeface.BOLD);
        SearchViewBar searchViewBar = (SearchViewBar) getViewById(R.id.svb_blank_note_complain);
        searchViewBar.setResearchAfterClearText(true);
        EventBusHelper.register(this);
        TextView makeComplaintTV = (TextView) getViewById(R.id.tv_blank_note_complaint);
        searchViewBar.setClickListener(new SearchClickListener(this));
        makeComplaintTV.setOnClickListener(new MakeComplaintClickListener(this));
        ActivityInfo.endTraceActivity(BrareZoComplaintListActivity.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(ComplaintCountEvent event) {
        // Tab 0 never gets a dot, and tabs 1 and 2 get one when their count is positive. For
        // example, processingCount 2 and finishedCount 0 set the dot on tab 1 and -1 on tab 2.
        iconList.set(1, event.processingCount > 0 ? R.drawable.ic_tab_red_dot : -1);
        iconList.set(2, event.finishedCount > 0 ? R.drawable.ic_tab_red_dot : -1);
        //刷新下小红点
        PagerSlidingTabStripWithDot tabStripWithDot = (PagerSlidingTabStripWithDot) getViewById(R.id.psts_blank_note_complain);
        // The strip reads icons through the adapter's a method, so it must be redrawn after
        // iconList changes.
        tabStripWithDot.refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(ComplaintRefreshEvent event) {
        // Null after the activity that owned the list has been destroyed.
        if (fragments == null) {
            return;
        }
        // -1 reloads every page; any other value is used directly as a list index, so it must be
        // 0, 1 or 2, or get throws.
        if (event.tabIndex == -1) {
            //刷新全部
            for (ComplaintListFragment fragment : fragments) {
                fragment.reloadList();
            }
        } else {
            //刷新 tabIndex 对应的界面
            fragments.get(event.tabIndex).reloadList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on top of a newer instance: the shared list is this instance's again.
        fragments = ownFragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cleared so the static field does not hold fragments past this activity, unless a newer
        // instance has replaced them. getCount then reports 0.
        if (fragments == ownFragments) {
            fragments = null;
        }
    }

    public static final class ComplaintPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.d_2 {

        public ComplaintPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // The FragmentManager may return an existing fragment, such as one restored by the
            // system, instead of the one from getItem; storing it keeps refresh events pointed at
            // the fragment actually shown.
            fragments.set(position, (ComplaintListFragment) obj);
            return obj;
        }

        @Override
        public int getCount() {
            // Reports 0 while fragments is null so the pager shows no pages instead of reading a
            // null list.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int c(int pos) {
            return 1;
        }

        @Override
        public int a(int pos) {
            // Returns the tab's entry from iconList: the dot drawable or -1.
            return iconList.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public CharSequence b(int pos) {
            return titleList.get(pos);
        }
    }

    // <editor-fold desc="View cache" defaultstate="collapsed">
    public HashMap viewCache;

    @SuppressWarnings("unchecked")
    public View getViewById(int id) {
        if (null == viewCache) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (null == view) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    // </editor-fold>
}
