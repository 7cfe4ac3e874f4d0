/*
 * Opens the self centre from the home top bar's icon, with the click wrapped in the
 * instrumentation's enter and end calls.
 */
package app.home.popup;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;
import cn.pelrino.salesman.component.home.widget.HomeTopNavigationBar;

/**
 * The self icon of the home top bar opens the user's own centre.
 */
@Instrumented
public final class HomeTopNavClickListener implements View.OnClickListener {
    public final HomeTopNavigationBar bar;

    public HomeTopNavClickListener(HomeTopNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        // The enter call gets the view and the bar's class, so the click is recorded against the
        // bar.
        MethodInfo.onClickEventEnter(view, HomeTopNavigationBar.class);
        AppUtils.openSelfCenter(bar.getContext());
        MethodInfo.onClickEventEnd();
    }
}
