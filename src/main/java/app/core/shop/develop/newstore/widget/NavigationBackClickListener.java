/*
 * Handles a tap on the new-store bar's back button by finishing the activity that serves as the
 * bar's context. When that context is not an Activity, nothing is closed, and the tap only passes
 * through the instrumentation enter and end calls around it.
 */
package app.core.shop.develop.newstore.widget;

import android.app.Activity;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.shop.widgets.DevelopNewStoreNavigationBar;

/**
 * The new-store bar's back button: closes the screen that holds the bar.
 */
@Instrumented
public class NavigationBackClickListener implements View.OnClickListener {

    private final DevelopNewStoreNavigationBar bar;

    public NavigationBackClickListener(DevelopNewStoreNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DevelopNewStoreNavigationBar.class);
        if (bar.getContext() instanceof Activity) {
            ((Activity) bar.getContext()).finish();
        }
        MethodInfo.onClickEventEnd();
    }
}
