package cn.pelrino.salesman.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.platform.client.module.guide.dialog.WelcomeGuideDialog;
import app.platform.client.module.startup.StartupManager;
import app.util2.Utils;
import backend.BackendServer;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app started as Android starts it (the manifest's launcher, with its Application), against
 * the backend stand-in on the address that the securityInfo stand-in gives: the welcome guide,
 * login, the two homes and their tabs, and a second start with the kept session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data.json"), folder.getRoot().toPath().resolve("state.json"));
        backend.start(URI.create(ApiUrls.domain).getPort());
        // each test is a new start of the app: the process-wide start-up manager is new too
        StartupManager.instance = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void freshInstallShowsTheWelcomeGuideThenLogin() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof WelcomeGuideDialog);
        assertTrue(guide.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        guide.findViewById(R.id.btn_welcome_guide_confirm).performClick();
        idle(1000);

        assertFalse(guide.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithAStandInAccountOpensHomeWithItsFigures() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivity home = (HomeActivity) logIn(login, "lina", "salesman02");

        assertTrue(login.isFinishing());
        assertTrue(texts(home.getWindow().getDecorView()).toString(), texts(home.getWindow().getDecorView()).contains("Hello, 李娜"));
        home.tabLayout.getTabAt(1).select();
        idle(1000);
        assertTrue(texts(home.pagerAdapter.fragments.get(1).getView()).contains("商机转化销售额：1,280.00"));
    }

    @Test
    public void emptyOrWrongPasswordOrNoPrivacyConsentIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText("zhangwei");
        // the code's check on empty fields: no login without a password
        assertFalse(login.findViewById(R.id.tv_auth_login).isEnabled());

        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText("salesman01");
        assertTrue(login.findViewById(R.id.tv_auth_login).isEnabled());
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(1000);
        assertEquals("请先勾选同意隐私政策", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText("wrong");
        login.findViewById(R.id.iv_auth_login_select_private).performClick();
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(2000);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void everyTabOfBothHomesShowsItsContent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivity home = (HomeActivity) logIn(login, "zhangwei", "salesman01");
        String[] oldHome = {"本月药店认证资料请于25日前提交", "商机转化销售额：5,320.00", "药店管理", null};
        for (int i = 0; i < oldHome.length; i++) {
            assertTabShows(home.tabLayout, home.viewPager, home.pagerAdapter.fragments, i, oldHome[i]);
        }

        Utils.putPref("app_show_new_vision_home", true);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivityV2 newHome = (HomeActivityV2) logIn(again, "zhangwei", "salesman01");
        String[] tabs = {"今日成交额(元)", "商机转化销售额：5,320.00", "药店管理", "暂无消息", null};
        for (int i = 0; i < tabs.length; i++) {
            assertTabShows(newHome.tabLayout, newHome.viewPager, newHome.pagerAdapter.fragments, i, tabs[i]);
        }
    }

    @Test
    public void aSecondStartWithTheKeptSessionGoesPastLogin() {
        Utils.putPref(WelcomeGuideDialog.KEY_WELCOME_SHOWN, true);
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // a new start is a new process: the start-up manager of the first one is gone
        StartupManager.instance = null;

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(2000);

        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** Selects tab i: its page is shown, and its fragment shows text (the sign-in tab: its map). */
    private static void assertTabShows(TabLayout tabLayout, ViewPager pager, List<Fragment> fragments, int i, String text) {
        tabLayout.getTabAt(i).select();
        idle(1500);
        assertEquals(i, pager.getCurrentItem());
        View page = fragments.get(i).getView();
        assertNotNull(page);
        if (text != null) {
            assertTrue(texts(page).toString(), texts(page).contains(text));
        } else {
            assertTrue(page.findViewById(R.id.map_view).isShown());
        }
    }

    /** Types the account and password, agrees to the privacy policy and logs in; the home it opens. */
    private Activity logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText(password);
        login.findViewById(R.id.iv_auth_login_select_private).performClick();
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(2000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), next);
        Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app's background answers have come back (at most ms). */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts that a view and its children show. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

}
