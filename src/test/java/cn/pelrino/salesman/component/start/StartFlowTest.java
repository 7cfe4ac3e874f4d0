package cn.pelrino.salesman.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.platform.client.module.guide.dialog.WelcomeGuideDialog;
import app.platform.client.module.startup.StartupManager;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.auth.widget.VerificationCodeButton;
import cn.pelrino.salesman.component.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start as a user goes through it: the welcome guide, login with its refusals, the home with
 * the account's figures, and a second start with the kept session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends StartedApp {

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
    public void thePrivacyBoxShowsAndTicksByATap() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView box = login.findViewById(R.id.iv_auth_login_select_private);
        assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
        Drawable unticked = box.getDrawable().getCurrent();
        box.performClick();
        assertTrue(box.isSelected() && login.privacyAgreed);
        assertNotSame(unticked, box.getDrawable().getCurrent());
    }

    @Test
    public void codeLoginWithItsCountdownOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText("wangfang");
        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText("salesman03");
        login.findViewById(R.id.iv_auth_login_select_private).performClick();
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(2000);
        // the server asks for the SMS code: the code area shows
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_verifycodeArea).getVisibility());
        assertFalse(login.isFinishing());
        // the code field is wide enough for its six boxes (28 dp, 10 dp apart)
        View codeField = login.findViewById(R.id.auth_vcv_verify_code);
        assertTrue(codeField.getWidth() >= Utils.dpToPx(login, 6 * 28 + 5 * 10) && codeField.getHeight() >= Utils.dpToPx(login, 28));

        VerificationCodeButton send = login.findViewById(R.id.bt_sendMSG);
        send.performClick();
        idle(2000);
        assertTrue(send.isCounting);
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("s"));
        String code = backend.sentCode("13800000003");
        assertNotNull(code);

        ((EditText) login.findViewById(R.id.auth_vcv_verify_code)).setText(code);
        idle(500);
        if (!login.isFinishing()) {
            login.findViewById(R.id.tv_auth_login).performClick();
            idle(2000);
        }
        assertTrue(login.isFinishing());
        Intent next;
        do {
            next = shadowOf(login).getNextStartedActivity();
        } while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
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
}
