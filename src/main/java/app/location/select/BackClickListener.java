/*
 * Click listener for the navigation bar's left button. It closes the fragment through
 * LocationSelectFragment.close, which plays the exit animation before dismissing, and the call
 * sits between MethodInfo.onClickEventEnter and onClickEventEnd.
 */
package app.location.select;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public class BackClickListener implements View.OnClickListener {

    public final LocationSelectFragment fragment;

    public BackClickListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, LocationSelectFragment.class);
        LocationSelectFragment.close(fragment);
        MethodInfo.onClickEventEnd();
    }
}
