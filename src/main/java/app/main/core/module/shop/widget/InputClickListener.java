package app.main.core.module.shop.widget;

import android.view.View;

import cn.pelrino.salesman.component.shop.widgets.DateSelectview;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A tap on the date row's text goes to the listener its screen set with setClickListener (the
 * screen opens its date picker there); without one nothing happens.
 */
@Instrumented
public class InputClickListener implements View.OnClickListener {

    private final DateSelectview view;

    public InputClickListener(DateSelectview view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DateSelectview.class);
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
        MethodInfo.onClickEventEnd();
    }
}
