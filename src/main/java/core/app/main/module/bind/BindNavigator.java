package core.app.main.module.bind;

import android.content.Context;

import java.util.List;

import app.sales.client.data.config.ConfigCenter;
import app.sales.client.data.config.CouponBagConfig;
import app.util.AppUtils;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Opens the account binding page: its address comes from the config BIND_YSB_ACCOUNT_URL (as the
 * personal center's binding entry loads it) and opens in the web screen with the login.
 */
public final class BindNavigator {

    private BindNavigator() {
    }

    public static void open(final Context context) {
        ConfigCenter.loadConfig("BIND_YSB_ACCOUNT_URL", CouponBagConfig.class, new RequestCallback<CouponBagConfig>() {
            @Override
            public boolean onResponse(ApiResponse<CouponBagConfig> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, CouponBagConfig data, List<CouponBagConfig> list, String message, String code) {
                if (data != null && data.url != null) {
                    AppUtils.openWebViewWithToken(context, data.url);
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
}
