/*
 * Builds the home tab bar once: run fetches the menu, and every answer path calls setUp, which
 * fills home.listeners and the titles through addTab, hands both to one adapter, then wires the
 * tab listener and selects the first tab. The position stored on each tab view equals its
 * fragment's index in listeners, so pager pages and tabs line up.
 */
package app.home.task;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.home.click.BusinessFragment;
import app.home.click.ChatListAdapter;
import app.home.click.SignInFragment;
import app.home.click.WorkbenchFragment;
import app.home.manager.HomeManager;
import app.home.model.AppMenu;
import app.im.contacts.ContactListFragment;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.session.UserSession;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.RedDotView;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Sets the new home screen's tabs up: it loads the menu configuration, and the tab bar's flags pick
 * the pages (home, business, workbench, messages, sign-in, in this order; sign-in stays last).
 * Without a configuration every page is shown. Each tab's view carries its tag and position.
 */
public final class StartupTask implements Runnable {

    /** The menu configuration of the whole app (every page's flags). */
    private static final int MENU_TAB_ID = 0;

    public final HomeActivityV2 activity;

    public StartupTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeBannerHelper.load(MENU_TAB_ID, new RequestCallback<AppMenu>() {
            @Override
            public boolean onResponse(ApiResponse<AppMenu> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, AppMenu data, List<AppMenu> list, String message, String code) {
                // A success with a null menu also shows every page.
                setUp(activity, data);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // Failures and errors still build the tabs.
                setUp(activity, null);
            }

            @Override
            public void onError(String message) {
                setUp(activity, null);
            }
        });
    }

    public static void setUp(HomeActivityV2 home, AppMenu menu) {
        // Runs once per screen: an existing pager adapter means the tabs are already built, and a
        // closing screen gets none.
        if (home.isFinishing() || home.pagerAdapter != null) {
            return;
        }
        home.homeManager = new HomeManager(UserSession.getLoginUser(), menu);
        // A missing menu or tab block leaves tabs null, and each check below then passes.
        AppMenu.TabMenu tabs = menu != null ? menu.appMenuTab : null;
        List<BaseFragment> fragments = home.listeners;
        // Cleared first, so positions start at 0.
        fragments.clear();
        List<String> titles = new ArrayList<>();
        if (tabs == null || tabs.homepage) {
            home.firstFragment = new FirstFragmentV2();
            addTab(home, titles, home.firstFragment, "first", R.string.home_tab_first);
        }
        if (tabs == null || tabs.business) {
            home.businessFragment = new BusinessFragment();
            addTab(home, titles, home.businessFragment, "business", R.string.home_tab_business);
        }
        if (tabs == null || tabs.workbench) {
            home.workbenchFragment = new WorkbenchFragment();
            addTab(home, titles, home.workbenchFragment, "workbench", R.string.home_tab_workbench);
        }
        if (tabs == null || tabs.message) {
            addTab(home, titles, new ContactListFragment(), "message", R.string.home_tab_message);
        }
        if (tabs == null || tabs.sign) {
            home.currentFragment = new SignInFragment();
            addTab(home, titles, home.currentFragment, "sign", R.string.home_tab_sign);
        }
        ChatListAdapter adapter = new ChatListAdapter(home.getSupportFragmentManager(), fragments, titles);
        home.pagerAdapter = adapter;
        home.chatListAdapter = adapter;
        // Keeps every page alive instead of only one neighbour; with no pages it stays at 1, the
        // smallest value the pager takes.
        home.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        home.viewPager.setAdapter(adapter);
        home.tabSelectedListener = home.new TabSelectedListener();
        // The listener is added after the tabs were added unselected, so the select below is the
        // first event it sees.
        home.tabLayout.addOnTabSelectedListener(home.tabSelectedListener);
        // With every flag off there is no tab and nothing is selected.
        if (home.tabLayout.getTabCount() > 0) {
            home.selectedTab = 0;
            home.tabLayout.getTabAt(0).select();
        }
    }

    private static void addTab(HomeActivityV2 home, List<String> titles, BaseFragment fragment, String tag, int titleRes) {
        // The size before adding is this page's index: with business off, first is 0, workbench 1,
        // message 2 and sign 3.
        int position = home.listeners.size();
        home.listeners.add(fragment);
        titles.add(home.getString(titleRes));
        // Inflated without a parent; the tab takes the view as its custom view.
        View tabView = LayoutInflater.from(home).inflate(R.layout.tab_button_layout, null, false);
        ((TextView) tabView.findViewById(R.id.tv_tab_content)).setText(titleRes);
        RedDotView redDot = tabView.findViewById(R.id.rd_tab);
        // Dots start hidden; only the message tab's dot is kept, for RefreshTask to set.
        redDot.setVisibility(View.GONE);
        if ("message".equals(tag)) {
            home.redDotView = redDot;
            // the messages that came before the tab (the first launch's sync) show on its dot
            if (home.asyncEventPipeline != null) {
                home.asyncEventPipeline.post(new RefreshTask(home));
            }
        }
        TabLayout.Tab tab = home.tabLayout.newTab().setCustomView(tabView);
        // Both values go on the tab's own view, so anything holding that view can tell its page's
        // tag and index.
        tab.view.setTag(R.id.tag, tag);
        tab.view.setTag(R.id.position, position);
        // false: adding the tab does not select it.
        home.tabLayout.addTab(tab, false);
    }
}
