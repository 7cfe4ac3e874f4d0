package app.kit.main.feature.shop.listener;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

import location.LocationSdk;
import location.permission.LocationPermissionUtil;

/**
 * The location permission's answer on the store location screen: granted, the device's position
 * is asked for (the screen hears it); else a toast says so.
 */
public class LocationPermissionCallback implements LocationPermissionUtil.PermissionCallback {

    private final ChangeStoreLocationActivity activity;

    public LocationPermissionCallback(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.showLoadingView();
            LocationSdk.requestLocation(activity);
        } else {
            ToastUtil.show("未获得定位权限");
        }
    }
}
