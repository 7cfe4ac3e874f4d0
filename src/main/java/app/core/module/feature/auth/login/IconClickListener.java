/*
 * Counts quick taps on the logo in per-instance fields and reveals the three views that
 * DevClickListener hides.
 */
package app.core.module.feature.auth.login;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;

/**
 * The logo: five taps, each within a second of the last, show the developer bar (its backdrop and
 * its two entries).
 */
@Instrumented
public final class IconClickListener implements View.OnClickListener {
    public static final int TAPS = 5;
    public static final long INTERVAL = 1000;

    public final LoginActivity activity;
    public int taps;
    public long lastTap;

    public IconClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginActivity.class);
        long now = System.currentTimeMillis();
        // A gap of at most INTERVAL continues the run and a longer gap starts over at 1. The first
        // tap always starts at 1, since lastTap begins at 0. Taps at 0, 900, 1800, 2700 and 3600
        // ms reach 5; a 1200 ms pause in between restarts the count.
        taps = now - lastTap <= INTERVAL ? taps + 1 : 1;
        lastTap = now;
        if (taps >= TAPS) {
            // Reset, so five more quick taps are needed before the bar shows again.
            taps = 0;
            activity.findViewCached(R.id.click_view_auth_login_dev).setVisibility(View.VISIBLE);
            activity.findViewCached(R.id.tv_auth_login_dev_left).setVisibility(View.VISIBLE);
            activity.findViewCached(R.id.tv_auth_login_dev_right).setVisibility(View.VISIBLE);
        }
        MethodInfo.onClickEventEnd();
    }
}
