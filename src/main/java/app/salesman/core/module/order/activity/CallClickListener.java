package app.salesman.core.module.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * Calls the user who placed the order (the dialler opens with the number); nothing before the
 * detail has loaded.
 */
public class CallClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    public CallClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.orderDetail == null || TextUtils.isEmpty(activity.orderDetail.orderUserPhone)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderDetail.orderUserPhone)));
    }
}
