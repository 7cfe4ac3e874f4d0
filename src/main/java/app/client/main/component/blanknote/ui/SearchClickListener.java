/*
 * On a tap, hides the list activity's soft keyboard and posts one ComplaintRefreshEvent for tab -1
 * on the event bus.
 */
package app.client.main.component.blanknote.ui;

import android.view.View;

import app.client.main.component.blanknote.event.ComplaintRefreshEvent;
import app.event.EventBusHelper;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintListActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The complaint list's search button: hides the keyboard and reloads every tab (a refresh event
 * for tab -1).
 */
@Instrumented
public final class SearchClickListener implements View.OnClickListener {
    public final BrareZoComplaintListActivity activity;

    public SearchClickListener(BrareZoComplaintListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoComplaintListActivity.class);
        // The keyboard is hidden first and then the event goes out; the list activity is not
        // reloaded here, and only subscribers of the event react.
        activity.hideSoftInput();
        ComplaintRefreshEvent event = new ComplaintRefreshEvent();
        event.tabIndex = -1;
        EventBusHelper.post(event);
        MethodInfo.onClickEventEnd();
    }
}
