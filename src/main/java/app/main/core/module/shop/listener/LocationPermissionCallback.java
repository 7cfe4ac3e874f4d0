package app.main.core.module.shop.listener;

import app.common.util.ToastUtil;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import location.LocationSdk;
import location.permission.LocationPermissionUtil;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * The location permission's answer: granted, the position is asked for (or, with location off, the dialog to turn it on shows); denied, a toast says the distance to the stores can't be shown.
 */
public class LocationPermissionCallback implements LocationPermissionUtil.PermissionCallback {

    private final DevelopNewStoreListActivity activity;

    public LocationPermissionCallback(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (!granted) {
            ToastUtil.show("未开启定位权限，无法显示与药店的距离");
            return;
        }
        if (!LocationPermissionUtil.isLocationEnabled(activity)) {
            LocationErrorDialogs.showLocationDisabledDialog(activity);
            return;
        }
        LocationSdk.requestLocation(activity);
    }
}
