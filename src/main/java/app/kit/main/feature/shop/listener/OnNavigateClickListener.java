/*
 * Click handler for the navigate button, wrapped in the click-tracking enter and end calls. It
 * reads the screen's formatted latitude and longitude strings and passes them to the app's
 * navigation helper.
 */
package app.kit.main.feature.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;

/**
 * The store location screen's navigate button: a map app opens at the shown coordinates, labelled
 * with the store's address.
 */
@Instrumented
public class OnNavigateClickListener implements View.OnClickListener {

    private final ChangeStoreLocationActivity activity;

    public OnNavigateClickListener(ChangeStoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ChangeStoreLocationActivity.class);
        // If either value is null, no position is known yet, so the toast shows instead of
        // navigating.
        if (activity.latitudeValue == null || activity.longitudeValue == null) {
            ToastUtil.show("暂无药店位置");
        } else {
            // The destination is "lat,lng", for example "31.230416,121.473701" from the
            // six-decimal values. The address view's current text is the label.
            AppUtils.startNavigation(activity, activity.latitudeValue + "," + activity.longitudeValue,
                    activity.addressView.getText().toString());
        }
        MethodInfo.onClickEventEnd();
    }
}
