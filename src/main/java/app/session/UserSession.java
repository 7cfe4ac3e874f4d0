package app.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config.ApiUrls;
import app.core.module.feature.net.model.LoginInfo;
import app.home.model.UserProfile;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.util2.Utils;

import com.google.gson.Gson;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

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

    /**
     * Whether the kept user is a plain salesman (manages no city, province or country); false
     * when there is no login.
     */
    public static boolean isSalesmanAccount() {
        UserProfile user = getLoginUser();
        return user != null && !user.isCityOrProvinceManage && !user.isGlobal;
    }

    /**
     * Whether the new-version guide shows its extra pages (those of the team's performance), which
     * managers see; false when there is no login.
     */
    public static boolean hasExtendedGuide() {
        return isManager();
    }

    /** Told when the user's info has been fetched again (user: the new info). */
    public interface Callback {
        void onRefreshed(UserProfile user);
    }

    /**
     * Fetches the signed-in user's info again and keeps it with the kept token; callback (may be
     * null) hears of it. Nothing happens without a login.
     */
    public static void refreshUserInfo(Callback callback) {
        if (!isLoggedIn()) {
            return;
        }
        new ApiRequest().send(UserProfile.class, ApiUrls.GET_USER_INFO, new RequestParams(), new RequestCallback<UserProfile>() {
            @Override
            public boolean onResponse(ApiResponse<UserProfile> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, UserProfile data, List<UserProfile> list, String message, String code) {
                if (data == null) {
                    return;
                }
                getInstance().saveLogin(getToken(), data);
                if (callback != null) {
                    callback.onRefreshed(data);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** Whether the new-version guides are left out: they guide a signed-in user only. */
    public static boolean isGuideSkipped() {
        return getLoginUser() == null;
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

    /** Whether the kept user is a single purchase agent (单采员); false when there is no login. */
    public static boolean isSingleSaler() {
        UserProfile user = getLoginUser();
        return user != null && user.isSingleSaler;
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
     * Whether the kept user is a product representative (单品代表, by the role name), who sees the
     * store lists without some of their filters; false when there is no login.
     */
    public static boolean isProductRepresentative() {
        UserProfile user = getLoginUser();
        return user != null && "单品代表".equals(user.roleName);
    }

    /**
     * Whether the kept user's store list starts filtered to store sub-type 4 (chain stores): the
     * key-account users who serve chain headquarters.
     */
    public static boolean needsStoreSubTypeFilter() {
        return isChainAccount();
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

    /**
     * Whether the kept user serves businesses (商业, by the role name) rather than pharmacies: the
     * sign-in is then a business sign-in; false when there is no login.
     */
    public static boolean isBusinessMode() {
        UserProfile user = getLoginUser();
        return user != null && user.roleName != null && user.roleName.contains("商业");
    }

    /**
     * Whether the kept user signs in only at the stores of their own list (the key-account users
     * who serve chain headquarters): the sign-in page then has the one tab; false when there is
     * no login.
     */
    public static boolean isMineOnlyAccount() {
        UserProfile user = getLoginUser();
        return user != null && user.isKa;
    }
}
