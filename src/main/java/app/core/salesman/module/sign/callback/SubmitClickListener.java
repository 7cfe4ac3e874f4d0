package app.core.salesman.module.sign.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import location.LocationSdk;
import location.permission.LocationPermissionUtil;
import lib.kit.click.ClickUtil;

/**
 * The submit button: with a complete form, the screen asks for the current position (the sign-in
 * goes with it, see onLocationReceived and LocationSubmitTask); no position within 15 s ends the
 * wait with a toast (timeoutRunnable). Location switched off asks to switch it on first.
 */
public class SubmitClickListener implements View.OnClickListener {

    /** How long the screen waits for a position, in milliseconds. */
    public static final long LOCATION_TIMEOUT = 15000;

    private final SignInActivity activity;

    public SubmitClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick() || !SignInActivity.checkSubmitState(activity)) {
            return;
        }
        if (!LocationPermissionUtil.isLocationEnabled(activity)) {
            SignInActivity.showLocationError(activity);
            return;
        }
        activity.showLoadingView();
        activity.locationReady = false;
        if (activity.handler == null) {
            activity.handler = new Handler(Looper.getMainLooper());
        }
        activity.handler.removeCallbacks(activity.timeoutRunnable);
        activity.handler.postDelayed(activity.timeoutRunnable, LOCATION_TIMEOUT);
        LocationSdk.requestLocation(activity);
    }
}
