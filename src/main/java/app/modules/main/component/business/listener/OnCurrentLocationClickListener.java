package app.modules.main.component.business.listener;

import android.view.View;

import location.permission.LocationPermissionUtil;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The current-location button of the address editor: the device is located again (after the
 * location permission, request code 12289), and the fix becomes the business's coordinates.
 */
public class OnCurrentLocationClickListener implements View.OnClickListener {

    private final MyBusinessEditAddressActivity activity;

    public OnCurrentLocationClickListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocationPermissionUtil.requestPermission(activity, 12289, new PermissionResultListener(activity));
    }
}
