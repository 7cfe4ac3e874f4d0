package app.modules.main.component.business.listener;

import location.LocationSdk;
import location.permission.LocationPermissionUtil;

import app.sales.client.module.home.signin.LocationErrorDialogs;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The answer to the address editor's location permission request: granted, the device is located
 * (the fix comes to the screen); refused, the location error dialog shows.
 */
public class PermissionResultListener implements LocationPermissionUtil.PermissionCallback {

    private final MyBusinessEditAddressActivity activity;

    public PermissionResultListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            LocationSdk.requestLocation(activity);
        } else {
            LocationErrorDialogs.showLocationDisabledDialog(activity);
        }
    }
}
