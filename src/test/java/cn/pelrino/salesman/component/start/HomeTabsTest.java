package cn.pelrino.salesman.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Both homes after a login, each tab selected in turn: its page shows its content (a process of
 * its own, as a new start of the app).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends StartedApp {

    @Test
    public void everyTabOfBothHomesShowsItsContent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivity home = (HomeActivity) logIn(login, "zhangwei", "salesman01");
        String[] oldHome = {"本月药店认证资料请于25日前提交", "商机转化销售额：5,320.00", "药店管理", null};
        for (int i = 0; i < oldHome.length; i++) {
            assertTabShows(home.tabLayout, home.viewPager, home.pagerAdapter.fragments, i, oldHome[i]);
        }

        // the stand-in's configuration gives this account the new home
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivityV2 newHome = (HomeActivityV2) logIn(again, "zhaomin", "salesman04");
        String[] tabs = {"赵敏", "商机转化销售额：4,860.00", "药店管理", "全部", null};
        for (int i = 0; i < tabs.length; i++) {
            assertTabShows(newHome.tabLayout, newHome.viewPager, newHome.pagerAdapter.fragments, i, tabs[i]);
        }
    }

    /** Selects tab i: its page is shown, and its fragment shows text (the sign-in tab: its map). */
    private static void assertTabShows(TabLayout tabLayout, ViewPager pager, List<Fragment> fragments, int i, String text) {
        tabLayout.getTabAt(i).select();
        idle(1500);
        assertEquals(i, pager.getCurrentItem());
        View page = fragments.get(i).getView();
        assertNotNull(page);
        if (text != null) {
            // the page's answers come back in their own time: wait for the text (at most 10 s)
            for (int waited = 0; waited < 10_000 && !texts(page).contains(text); waited += 200) {
                idle(200);
            }
            assertTrue(texts(page).toString(), texts(page).contains(text));
        } else {
            assertTrue(page.findViewById(R.id.map_view).isShown());
        }
    }
}
