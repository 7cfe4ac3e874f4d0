package app.salesman.core.module.order.activity;

import android.view.View;

import app.salesman.core.module.chat.params.ChatHistoryParams;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import core.app.main.module.im.manager.ChatRoomHelper;

/**
 * The order detail's contact button: opens the chat with the order's supplier (without the order
 * card, which the order chat button offers); nothing before the detail has loaded.
 */
public class ContactClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    public ContactClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.orderDetail == null) {
            return;
        }
        ChatHistoryParams params = new ChatHistoryParams();
        params.setProviderId("" + activity.orderDetail.providerId);
        ChatRoomHelper.open(activity, params);
    }
}
