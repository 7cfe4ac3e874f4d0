/*
 * Closes the given screen on a click, inside the click tracking calls.
 */
package core.main.lib.common.filter.listener;

import android.app.Activity;
import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A screen's back button: it closes the screen.
 */
@Instrumented
public class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter call gets the screen's runtime class, so a subclass is reported as itself.
        MethodInfo.onClickEventEnter(v, activity.getClass());
        activity.finish();
        MethodInfo.onClickEventEnd();
    }
}
