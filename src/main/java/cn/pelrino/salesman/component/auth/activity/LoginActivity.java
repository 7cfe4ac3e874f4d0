/*
 * A sales-staff login screen. onCreate builds the layout, fills the account field from
 * preferences, attaches a listener object to each input and button, and sets the initial state of
 * the icons and the login button. The static helpers take the activity as a parameter and either
 * read its fields to send a request (verification code, account check, privacy policy, login) or
 * refresh one control. Every view lookup goes through findViewCached. The login request is gated
 * by a `requesting` flag on the UserSession singleton, which is shared beyond this screen.
 */
package cn.pelrino.salesman.component.auth.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.core.module.feature.auth.SessionLoginListener;
import app.session.UserSession;
import app.core.module.feature.auth.api.AccountService;
import app.core.module.feature.auth.login.AccountDeleteListener;
import app.core.module.feature.auth.login.ConfirmClickListener;
import app.core.module.feature.auth.login.DevClickListener;
import app.core.module.feature.auth.login.DevLeftListener;
import app.core.module.feature.auth.login.DevRightListener;
import app.core.module.feature.auth.login.FinishListener;
import app.core.module.feature.auth.login.ForgetPwListener;
import app.core.module.feature.auth.login.IconClickListener;
import app.core.module.feature.auth.login.InputFinishListener;
import app.core.module.feature.auth.login.LoginCallback;
import app.core.module.feature.auth.login.LookPasswordListener;
import app.core.module.feature.auth.login.OrderFollowAdapter;
import app.core.module.feature.auth.login.PasswordDeleteListener;
import app.core.module.feature.auth.login.PasswordWatcher;
import app.core.module.feature.auth.login.PrivacyClickListener;
import app.core.module.feature.auth.login.PrivacyPolicyListener;
import app.core.modules.feature.platformin.listener.ScrollTouchListener;
import app.core.module.feature.auth.login.SelectPrivateListener;
import app.core.module.feature.auth.login.SendCodeClickListener;
import app.core.module.feature.auth.login.SendCodeListener;
import app.core.module.feature.auth.login.VerifyAccountCallback;
import app.main.core.base.network.ApiRequest;
import app.core.module.feature.net.model.AccountRequest;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.widget.VerificationCodeButton;
import cn.pelrino.salesman.component.auth.widget.VerifyCodeView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.ui.text.TextHelper;
import app.util2.Utils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginActivity extends BaseActivity {
    public String accountText = "";
    public boolean loginInProgress;
    /**
     * Only stored here; unlike privacyAgreed, no shown method reads it.
     */
    public boolean enabled = true;
    /**
     * Maps view id to View. findViewCached creates it on first use, so it stays null until then.
     */
    public HashMap viewCache;
    /**
     * Starts false. login() shows a toast and returns before any request while this is false.
     */
    public boolean privacyAgreed;

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(LoginActivity.class.getName());
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window's contents out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        // The two delete icons and the verify-code area start hidden. The update calls below show
        // the icons again if the restored text is non-empty.
        ImageView iv_auth_login_account_delete = (ImageView) findViewCached(R.id.iv_auth_login_account_delete);
        iv_auth_login_account_delete.setVisibility(View.GONE);
        ImageView iv_auth_login_password_delete = (ImageView) findViewCached(R.id.iv_auth_login_password_delete);
        iv_auth_login_password_delete.setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.ll_verifycodeArea);
        relativeLayout.setVisibility(View.GONE);
        UserSession userSession = UserSession.getInstance();
        // Clearing the shared flag lets login() send a request. If a true value were left set,
        // getAndSet in login() would skip the call.
        AtomicBoolean atomicBoolean = userSession.requesting;
        atomicBoolean.set(false);
        String account = Utils.getPrefDefault("flag_account", String.class);
        EditText edt_auth_login_account = (EditText) findViewCached(R.id.edt_auth_login_account);
        // setText runs before the text watchers are attached, so it fires none of them. That is
        // why the icons and the login button are refreshed by direct calls.
        edt_auth_login_account.setText(account);
        updateAccountDeleteIcon();
        updatePasswordDeleteIcon();
        EditText edt_auth_login_account2 = (EditText) findViewCached(R.id.edt_auth_login_account);
        edt_auth_login_account2.addTextChangedListener(new ConfirmClickListener(this));
        EditText edt_auth_login_pw = (EditText) findViewCached(R.id.edt_auth_login_pw);
        edt_auth_login_pw.addTextChangedListener(new PasswordWatcher(this));
        ((ImageView) findViewCached(R.id.iv_auth_login_account_delete)).setOnClickListener(new AccountDeleteListener(this));
        ((ImageView) findViewCached(R.id.iv_auth_login_password_delete)).setOnClickListener(new PasswordDeleteListener(this));
        ((ImageView) findViewCached(R.id.iv_auth_login_select_private)).setOnClickListener(new SelectPrivateListener(this));
        ((ImageView) findViewCached(R.id.iv_auth_login_look_password)).setOnClickListener(new LookPasswordListener(this));
        ((TextView) findViewCached(R.id.tv_auth_login_password_private)).setOnClickListener(new PrivacyClickListener(this));
        ((TextView) findViewCached(R.id.tv_auth_login)).setOnClickListener(new OrderFollowAdapter(this));
        TextView btn_auth_login_forget_pw = (TextView) findViewCached(R.id.btn_auth_login_forget_pw);
        // The same INSTANCE object is used, not a new listener per activity.
        btn_auth_login_forget_pw.setOnClickListener(ForgetPwListener.INSTANCE);
        ScrollTouchListener scrollTouchListener = new ScrollTouchListener(this);
        ScrollView sv_auth_login_content = (ScrollView) findViewCached(R.id.sv_auth_login_content);
        sv_auth_login_content.setOnTouchListener(scrollTouchListener);
        ((TextView) findViewCached(R.id.tv_auth_login_dev_left)).setOnClickListener(new DevLeftListener(this));
        ((TextView) findViewCached(R.id.tv_auth_login_dev_right)).setOnClickListener(new DevRightListener(this));
        ((ImageView) findViewCached(R.id.iv_auth_login_icon)).setOnClickListener(new IconClickListener(this));
        findViewCached(R.id.click_view_auth_login_dev).setOnClickListener(new DevClickListener(this));
        // Sets the first enabled state, since no watcher has run yet. Example: with a restored
        // account and an empty password, the button starts disabled.
        updateLoginButton();
        setImmersiveMode(false);
        ((VerifyCodeView) findViewCached(R.id.auth_vcv_verify_code)).setNumberCount(6);
        ((VerifyCodeView) findViewCached(R.id.auth_vcv_verify_code)).setOnVerifyCodeInputFinishListener(new InputFinishListener(this));
        ((VerificationCodeButton) findViewCached(R.id.bt_sendMSG)).setOnClickListener(new SendCodeClickListener(this));
        ((VerificationCodeButton) findViewCached(R.id.bt_sendMSG)).setOnFinishListener(new FinishListener(this));
        // Closes the trace opened at the top of onCreate. It is reached only if nothing above
        // throws.
        ActivityInfo.endTraceActivity(LoginActivity.class.getName());
    }

    /**
     * The empty override means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The trimmed account is sent to SEND_CODE_URL, and SendCodeListener handles the reply.
     * Passing null as the first send argument differs from requestPrivacyPolicy, which passes
     * AccountRequest.class.
     */
    public static final void sendVerifyCode(LoginActivity loginActivity) {
        SendCodeListener sendCodeListener = new SendCodeListener(loginActivity);
        RequestParams requestParams = new RequestParams();
        // The code goes to the phone of the account that was just checked.
        requestParams.put("account", ((EditText) loginActivity.findViewCached(R.id.edt_auth_login_account)).getText().toString().trim());
        new ApiRequest().send(null, ApiUrls.SEND_CODE_URL, requestParams, sendCodeListener);
    }

    public static final void verifyAccount(LoginActivity loginActivity, String account) {
        // Passes the account unchanged, without trimming, along with the literal "SALESMAN" and
        // null. The result goes to VerifyAccountCallback, bound to this activity.
        AccountService.checkAccount(account, "SALESMAN", null, new VerifyAccountCallback(loginActivity));
    }

    public static final void requestPrivacyPolicy(LoginActivity loginActivity) {
        PrivacyPolicyListener privacyPolicyListener = new PrivacyPolicyListener(loginActivity);
        RequestParams requestParams = new RequestParams();
        // The request has no parameters. The reply is handed to PrivacyPolicyListener.
        new ApiRequest().send(AccountRequest.class, ApiUrls.PRIVACY_URL, requestParams, privacyPolicyListener);
    }

    public static final void updateSendButton(LoginActivity loginActivity) {
        VerificationCodeButton bt_sendMSG = (VerificationCodeButton) loginActivity.findViewCached(R.id.bt_sendMSG);
        // While the button's isCounting is true, the method changes nothing, so the enabled state
        // set by the countdown stays in place.
        if (!bt_sendMSG.isCounting) {
            EditText edt_auth_login_account = (EditText) loginActivity.findViewCached(R.id.edt_auth_login_account);
            CharSequence editText = TextHelper.getEditText(edt_auth_login_account, "edt_auth_login_account");
            // trim surrounding whitespace (chars <= ' ')
            int length = editText.length() - 1;
            // Example: "  ab " has length 5, so length starts at 4. i steps 0→1→2 over the spaces,
            // and 'a' sets startFound. length then drops 4→3 and stops at 'b', and subSequence(2,
            // 4) gives "ab". An empty text skips the loop and yields subSequence(0, 0).
            int i = 0;
            boolean startFound = false;
            while (i <= length) {
                // When startFound is false it tests the front index i; when true, the back index.
                // Any char at or below code 32 counts as blank.
                boolean isBlank = Intrinsics.compare(editText.charAt(!startFound ? i : length), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        // All-blank input such as "   " ends with i = 3 past length 2, which gives
                        // subSequence(3, 3), the empty string.
                        i++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    length--;
                }
            }
            // The send button is enabled only when the trimmed account has at least one character.
            if (editText.subSequence(i, length + 1).toString().length() == 0) {
                VerificationCodeButton bt_sendMSG2 = (VerificationCodeButton) loginActivity.findViewCached(R.id.bt_sendMSG);
                bt_sendMSG2.setEnabled(false);
            } else {
                VerificationCodeButton bt_sendMSG3 = (VerificationCodeButton) loginActivity.findViewCached(R.id.bt_sendMSG);
                bt_sendMSG3.setEnabled(true);
            }
            ((VerificationCodeButton) loginActivity.findViewCached(R.id.bt_sendMSG)).setTextColor(loginActivity.getResources().getColor(R.color.color_primary));
        }
    }

    public static final void login(LoginActivity loginActivity) {
        // The account is kept in a Ref so LoginCallback gets the same trimmed value that is sent
        // to the server.
        Ref.ObjectRef<String> accountRef = new Ref.ObjectRef<>();
        EditText edt_auth_login_account = (EditText) loginActivity.findViewCached(R.id.edt_auth_login_account);
        CharSequence editText = TextHelper.getEditText(edt_auth_login_account, "edt_auth_login_account");
        // trim surrounding whitespace (chars <= ' ')
        int length = editText.length() - 1;
        int i = 0;
        boolean startFound = false;
        while (i <= length) {
            boolean isBlank = Intrinsics.compare(editText.charAt(!startFound ? i : length), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    i++;
                }
            } else if (!isBlank) {
                break;
            } else {
                length--;
            }
        }
        accountRef.element = editText.subSequence(i, length + 1).toString();
        EditText edt_auth_login_pw = (EditText) loginActivity.findViewCached(R.id.edt_auth_login_pw);
        CharSequence editText2 = TextHelper.getEditText(edt_auth_login_pw, "edt_auth_login_pw");
        // The password is trimmed the same way, so leading and trailing spaces are never part of
        // what is sent.
        int length2 = editText2.length() - 1;
        int i2 = 0;
        boolean startFound2 = false;
        while (i2 <= length2) {
            boolean isBlank2 = Intrinsics.compare(editText2.charAt(!startFound2 ? i2 : length2), 32) <= 0;
            if (!startFound2) {
                if (!isBlank2) {
                    startFound2 = true;
                } else {
                    i2++;
                }
            } else if (!isBlank2) {
                break;
            } else {
                length2--;
            }
        }
        String password = editText2.subSequence(i2, length2 + 1).toString();
        VerifyCodeView auth_vcv_verify_code = (VerifyCodeView) loginActivity.findViewCached(R.id.auth_vcv_verify_code);
        // The code is read before the privacy check, but it is only used if the check passes.
        String verifyCode = auth_vcv_verify_code.getVerifyCode();
        // The check comes after the fields are read but before hideSoftInput and showLoading, so a
        // refusal leaves the keyboard and screen as they were.
        if (!loginActivity.privacyAgreed) {
            ToastUtil.show("请先勾选同意隐私政策");
            return;
        }
        loginActivity.hideSoftInput();
        loginActivity.showLoading();
        String account = accountRef.element;
        LoginCallback loginCallback = new LoginCallback(loginActivity, accountRef);
        UserSession userSession = UserSession.getInstance();
        // The callback is stored on the singleton before the flag test. A second tap while a
        // request is in flight replaces the callback, even though no new request is sent.
        userSession.loginCallback = loginCallback;
        UserSession userSession2 = UserSession.getInstance();
        AtomicBoolean atomicBoolean = userSession2.requesting;
        // only one login request at a time
        if (!atomicBoolean.getAndSet(true)) {
            // SessionLoginListener gets the session, not the activity; the result reaches this
            // screen through the stored loginCallback.
            AccountService.login(account, password, verifyCode, new SessionLoginListener(userSession2));
        }
    }

    public final void updateAccountDeleteIcon() {
        EditText edt_auth_login_account = (EditText) findViewCached(R.id.edt_auth_login_account);
        // Uses the raw length without trimming. Example: an account of "  " shows this icon, while
        // updateLoginButton still disables login.
        if (edt_auth_login_account.getText().toString().length() == 0) {
            ImageView iv_auth_login_account_delete = (ImageView) findViewCached(R.id.iv_auth_login_account_delete);
            iv_auth_login_account_delete.setVisibility(View.GONE);
            return;
        }
        ImageView iv_auth_login_account_delete2 = (ImageView) findViewCached(R.id.iv_auth_login_account_delete);
        iv_auth_login_account_delete2.setVisibility(View.VISIBLE);
    }

    /**
     * Both account and password are trimmed with the same loop used by login(), so the button
     * state matches what login() would send.
     */
    public final void updateLoginButton() {
        EditText edt_auth_login_account = (EditText) findViewCached(R.id.edt_auth_login_account);
        CharSequence editText = TextHelper.getEditText(edt_auth_login_account, "edt_auth_login_account");
        // trim surrounding whitespace (chars <= ' ')
        int length = editText.length() - 1;
        int i2 = 0;
        boolean startFound = false;
        while (i2 <= length) {
            boolean isBlank = Intrinsics.compare(editText.charAt(!startFound ? i2 : length), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    i2++;
                }
            } else if (!isBlank) {
                break;
            } else {
                length--;
            }
        }
        String account = editText.subSequence(i2, length + 1).toString();
        EditText edt_auth_login_pw = (EditText) findViewCached(R.id.edt_auth_login_pw);
        CharSequence editText2 = TextHelper.getEditText(edt_auth_login_pw, "edt_auth_login_pw");
        int length2 = editText2.length() - 1;
        int i3 = 0;
        boolean startFound2 = false;
        while (i3 <= length2) {
            boolean isBlank2 = Intrinsics.compare(editText2.charAt(!startFound2 ? i3 : length2), 32) <= 0;
            if (!startFound2) {
                if (!isBlank2) {
                    startFound2 = true;
                } else {
                    i3++;
                }
            } else if (!isBlank2) {
                break;
            } else {
                length2--;
            }
        }
        String password = editText2.subSequence(i3, length2 + 1).toString();
        TextView tv_auth_login = (TextView) findViewCached(R.id.tv_auth_login);
        // Disabled when either trimmed field is empty. Example: account "a" with password " "
        // gives password "", so the button is disabled.
        tv_auth_login.setEnabled(!(account.length() == 0 || password.length() == 0));
    }

    public final void updatePasswordDeleteIcon() {
        EditText edt_auth_login_pw = (EditText) findViewCached(R.id.edt_auth_login_pw);
        // Like the account icon, this tests the untrimmed text, so whitespace alone makes the icon
        // visible.
        if (edt_auth_login_pw.getText().toString().length() == 0) {
            ImageView iv_auth_login_password_delete = (ImageView) findViewCached(R.id.iv_auth_login_password_delete);
            iv_auth_login_password_delete.setVisibility(View.GONE);
            return;
        }
        ImageView iv_auth_login_password_delete2 = (ImageView) findViewCached(R.id.iv_auth_login_password_delete);
        iv_auth_login_password_delete2.setVisibility(View.VISIBLE);
    }

    // looks a view up once and caches it by id
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The boxed int id is the key. A null from findViewById is stored too, but since get
        // returns null for it, the next call looks the view up again.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
