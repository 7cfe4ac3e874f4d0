package app.kit.main.feature.shop.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;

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
        if (activity.latitudeValue == null || activity.longitudeValue == null) {
            ToastUtil.show("暂无药店位置");
        } else {
            String position = activity.latitudeValue + "," + activity.longitudeValue;
            String label = activity.addressView.getText().toString();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(label) + ")"));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                ToastUtil.show("未找到地图应用");
            }
        }
        MethodInfo.onClickEventEnd();
    }
}
