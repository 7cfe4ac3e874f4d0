package app.kit.main.feature.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

import location.permission.LocationPermissionUtil;

/**
 * The store location screen's locate button: the device's position is asked for again (through
 * the permission), and its fix replaces the shown coordinates.
 */
@Instrumented
public class OnLocateClickListener implements View.OnClickListener {

    private final ChangeStoreLocationActivity activity;

    public OnLocateClickListener(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ChangeStoreLocationActivity.class);
        LocationPermissionUtil.requestPermission(activity, 12289, new LocationPermissionCallback(activity));
        MethodInfo.onClickEventEnd();
    }
}
