package app.main.module.feature.im.widget;

import android.view.View;

import app.event.EventBusHelper;
import cn.pelrino.salesman.component.im.widgets.ImSendOrderFloatLayout;

/**
 * The order card offer's send button: hands the shown order card (OrderCardInfo) to the chat on
 * the event bus, then hides the offer. Nothing is sent while no card is set.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ImSendOrderFloatLayout layout;

    public ResetClickListener(ImSendOrderFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.orderInfo != null) {
            EventBusHelper.post(layout.orderInfo);
        }
        layout.setVisibility(View.GONE);
    }
}
