package app.sales.client.module.home.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import location.permission.LocationPermissionUtil;

/**
 * The sign-in's shared state and its dialogs: the dialog that asks to switch location on, and the
 * way into the sign-in screen with the parameters of the chosen store.
 */
public class LocationErrorDialogs {

    /** The request code of the location settings page that the dialog opens. */
    public static final int REQUEST_LOCATION_SETTINGS = 12290;

    /** The key under which the sign-in screen reads its parameters. */
    public static final String EXTRA_SIGN_IN_PARAMS = "EXTRA_FILL_SIGN_INFORM_RESULT_PARAMS";

    /** A location error to tell instead of searching; null or empty when there is none. */
    public static String errorMessage;

    /** The parameters of the sign-in in progress; the screens share this one object. */
    public static LocationInfo signInParams;

    /** Whether sign-ins are checked (the configuration BD_APP_NEED_CHECK_SIGN_IN). */
    public static boolean needCheckSignIn;

    public static int accompanyUser;
    public static String accompanyUserName;

    /** Hears the answer of a request: the data, or the failure's message. */
    public interface ResultListener {
        void onSuccess(Object result);

        void onFailure(String message);
    }

    /** Drops what an earlier sign-in left. */
    public static void init() {
        errorMessage = null;
        signInParams = null;
        accompanyUser = 0;
        accompanyUserName = null;
    }

    /** Asks to switch the device's location on; yes opens the location settings. */
    public static void showLocationDisabledDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("定位服务未开启，请在设置中开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS))
                .show();
    }

    /** Back from the location settings: asks again while location is still off. */
    public static void onSettingsResult(Activity activity) {
        if (!LocationPermissionUtil.isLocationEnabled(activity)) {
            showLocationDisabledDialog(activity);
        }
    }

    /** Asks the server for the page of the store's provider; a found page comes as a String. */
    public static void queryProviderUrl(int storeId, int providerType, final ResultListener listener) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("providerType", providerType);
        new ApiRequest().send(String.class, ApiUrls.PROVIDER_URL, params, new RequestCallback<String>() {
            @Override
            public boolean onResponse(ApiResponse<String> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, String data, List<String> list, String message, String code) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                listener.onFailure(message);
            }

            @Override
            public void onError(String message) {
                listener.onFailure(message);
            }
        });
    }

    /** Signs in at store: its id, name, address and provider type go into params, which become the sign-in's. */
    public static void showSignIn(Activity activity, LocationInfo params, StoreInfo store) {
        params.pharmacyId = store.storeId;
        params.storeName = store.name;
        params.storeAddress = store.address;
        params.providerType = store.providerType;
        signInParams = params;
        startSignIn(activity);
    }

    /** Opens the sign-in screen with signInParams. */
    public static void startSignIn(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra(EXTRA_SIGN_IN_PARAMS, signInParams);
        activity.startActivity(intent);
    }
}
