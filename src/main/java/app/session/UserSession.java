package app.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.module.feature.net.model.LoginInfo;
import app.home.model.UserProfile;
import app.util2.Utils;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicBoolean;

import lib.framework.net.RequestCallback;

/**
 * The login: the session token and the user's info, kept in the app's preferences so that they
 * outlast the process.
 */
public class UserSession {

    private static final String KEY_TOKEN = "session_token";
    private static final String KEY_USER = "session_user";
    private static final String KEY_FILTER_CHECKED = "filter_checked";

    private static final Gson GSON = new Gson();
    private static final UserSession INSTANCE = new UserSession();

    /** True while a login request is on its way; the login screen sends one at a time. */
    public final AtomicBoolean requesting = new AtomicBoolean(false);

    /** Hears the answer of the login request on its way (the login screen sets it before sending). */
    public RequestCallback<LoginInfo> loginCallback;

    public interface SessionCallback {
        /**
         * isValid: a login is kept. userInfo is its user (an empty one when there is none),
         * sessionId its token ("" when there is none).
         */
        void onResult(boolean isValid, UserProfile userInfo, String sessionId);
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a successful login: the token the server gave and the user's info.
     */
    public void saveLogin(String token, UserProfile user) {
        Utils.putPref(KEY_TOKEN, token);
        Utils.putPref(KEY_USER, GSON.toJson(user));
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && getLoginUser() != null;
    }

    /**
     * The kept token, or null when there is no login.
     */
    public static String getToken() {
        return Utils.getPrefDefault(KEY_TOKEN, String.class);
    }

    /**
     * The kept user's info, or null when there is no login.
     */
    public static UserProfile getLoginUser() {
        String json = Utils.getPrefDefault(KEY_USER, String.class);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserProfile.class);
    }

    /**
     * The kept user's id, 0 when there is no login.
     */
    public static int getUserId() {
        UserProfile user = getLoginUser();
        return user == null ? 0 : user.userId;
    }

    /**
     * Whether the user's store list shows purchasing stores only (the check of its filter bar),
     * kept in the app's preferences; off until set.
     */
    public static boolean isFilterChecked() {
        return Utils.getPrefDefault(KEY_FILTER_CHECKED, Boolean.class);
    }

    public static void setFilterChecked(boolean checked) {
        Utils.putPref(KEY_FILTER_CHECKED, checked);
    }

    /**
     * Whether the kept user manages a city or province or the whole country (a manager); false
     * when there is no login.
     */
    public static boolean isManager() {
        UserProfile user = getLoginUser();
        return user != null && (user.isCityOrProvinceManage || user.isGlobal);
    }

    /** Whether the kept user manages the whole country; false when there is no login. */
    public static boolean isNationalManager() {
        UserProfile user = getLoginUser();
        return user != null && user.isGlobal;
    }

    /** Whether the kept user serves key accounts (chain headquarters); false when there is no login. */
    public static boolean isChainAccount() {
        UserProfile user = getLoginUser();
        return user != null && user.isKa;
    }

    /**
     * Whether the kept user is a third-party operator, who sees the order lists without their
     * totals and status tabs; false when there is no login.
     */
    public static boolean isRestricted() {
        UserProfile user = getLoginUser();
        return user != null && user.isThirdPartOperate;
    }

    /**
     * Tells callback whether a login is kept (a token and the user's info), with its user and
     * token.
     */
    public static void checkSession(SessionCallback callback) {
        UserProfile user = getLoginUser();
        String token = getToken();
        boolean valid = user != null && !TextUtils.isEmpty(token);
        callback.onResult(valid, valid ? user : new UserProfile(), valid ? token : "");
    }

    /**
     * Opens the login screen with the given intent flags (0: none).
     */
    public static void openLogin(Context context, int flags) {
        Intent intent = new Intent().setClassName(context, "cn.pelrino.salesman.component.auth.activity.LoginActivity");
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
