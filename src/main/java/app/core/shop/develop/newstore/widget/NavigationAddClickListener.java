/*
 * Handles a tap on the new-store bar's add button by showing the bar's menu as a drop-down under
 * the tapped view. If the bar returns no menu, the tap does nothing. The MethodInfo enter and end
 * calls wrap the handler for the instrumentation agent.
 */
package app.core.shop.develop.newstore.widget;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.shop.widgets.DevelopNewStoreNavigationBar;

/**
 * The new-store bar's add button: shows the bar's menu below the button.
 */
@Instrumented
public class NavigationAddClickListener implements View.OnClickListener {

    private final DevelopNewStoreNavigationBar bar;

    public NavigationAddClickListener(DevelopNewStoreNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DevelopNewStoreNavigationBar.class);
        DevelopNewStorePopupWindow popupWindow = bar.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.show(v);
        }
        // Reached on both branches, so each enter call is paired with an end unless show throws.
        MethodInfo.onClickEventEnd();
    }
}
