package app.main.lib.biz.home.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.home.click.BusinessFragment;
import app.home.click.HomeFragment;
import app.home.click.SignInFragment;
import app.home.click.WorkbenchFragment;
import app.home.model.AppMenu;
import app.cert.audit.TabPagerAdapter;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.session.UserSession;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Sets the older home screen's tabs up: it loads the menu configuration, and the tab bar's flags
 * pick the pages (home, business, workbench, sign-in, in this order; sign-in stays last). Without
 * a configuration every page is shown. Each tab's view carries its tag and position.
 */
public final class SetupCallback implements Runnable {

    /** The menu configuration of the whole app (every page's flags). */
    private static final int MENU_TAB_ID = 0;

    /** The titles of the tabs being set up, in their order. */
    private final List<String> titles = new ArrayList<>();

    public final HomeActivity activity;

    public SetupCallback(HomeActivity activity) {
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
                setUp(data);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                setUp(null);
            }

            @Override
            public void onError(String message) {
                setUp(null);
            }
        });
    }

    private void setUp(AppMenu menu) {
        HomeActivity home = activity;
        if (home.isFinishing() || home.pagerAdapter != null) {
            return;
        }
        home.menus = menu;
        home.user = UserSession.getLoginUser();
        AppMenu.TabMenu tabs = menu != null ? menu.appMenuTab : null;
        home.fragments.clear();
        titles.clear();
        if (tabs == null || tabs.homepage) {
            home.messageSyncer = new HomeFragment();
            addTab(home.messageSyncer, "first", R.string.home_tab_first);
        }
        if (tabs == null || tabs.business) {
            home.tabModel = new BusinessFragment();
            addTab(home.tabModel, "business", R.string.home_tab_business);
        }
        if (tabs == null || tabs.workbench) {
            home.workbenchController = new WorkbenchFragment();
            addTab(home.workbenchController, "workbench", R.string.home_tab_workbench);
        }
        if (tabs == null || tabs.sign) {
            home.currentFragment = new SignInFragment();
            addTab(home.currentFragment, "sign", R.string.home_tab_sign);
        }
        home.pagerAdapter = new TabPagerAdapter(home.getSupportFragmentManager(), new ArrayList<Fragment>(home.fragments), new ArrayList<>(titles));
        home.viewPager.setOffscreenPageLimit(Math.max(1, home.fragments.size()));
        home.viewPager.setAdapter(home.pagerAdapter);
        home.tabChangeListener = home.new TabChangeListener();
        home.tabLayout.addOnTabSelectedListener(home.tabChangeListener);
        if (home.tabLayout.getTabCount() > 0) {
            home.currentTabIndex = 0;
            home.tabLayout.getTabAt(0).select();
        }
    }

    private void addTab(BaseFragment fragment, String tag, int titleRes) {
        HomeActivity home = activity;
        int position = home.fragments.size();
        home.fragments.add(fragment);
        titles.add(home.getString(titleRes));
        View tabView = LayoutInflater.from(home).inflate(R.layout.tab_button_layout, null, false);
        ((TextView) tabView.findViewById(R.id.tv_tab_content)).setText(titleRes);
        tabView.findViewById(R.id.rd_tab).setVisibility(View.GONE);
        TabLayout.Tab tab = home.tabLayout.newTab().setCustomView(tabView);
        tab.view.setTag(R.id.tab_tag, tag);
        tab.view.setTag(R.id.tab_postion, position);
        home.tabLayout.addTab(tab, false);
    }
}
