/*
 * Closes the order card offer by hiding its layout; unlike ResetClickListener, it posts nothing on
 * the event bus.
 */
package app.main.module.feature.im.widget;

import android.view.View;

import cn.pelrino.salesman.component.im.widgets.ImSendOrderFloatLayout;

/**
 * The order card offer's close button: hides the offer.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ImSendOrderFloatLayout layout;

    public ConfirmClickListener(ImSendOrderFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the hidden offer stops taking space in the layout.
        layout.setVisibility(View.GONE);
    }
}
