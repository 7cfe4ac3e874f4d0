package app.core.salesman.module.sign.callback;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import location.LocationSdk;

/**
 * Runs on the screen's pipeline once a position came for a complete form: the wait for a position
 * ends (no timeout, no further fixes), then, on the main thread, the sign-in is checked first
 * (pendingCheck: by the store's provider type) or submitted at once.
 */
public class LocationSubmitTask implements Runnable {

    private final SignInActivity activity;

    public LocationSubmitTask(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationSdk.removeCallback(activity);
        activity.runOnUiThread(() -> {
            if (activity.handler != null) {
                activity.handler.removeCallbacks(activity.timeoutRunnable);
            }
            if (!activity.activityAlive) {
                return;
            }
            if (activity.pendingCheck) {
                SignInActivity.requestProviderType(activity);
            } else {
                SignInActivity.submitSignIn(activity);
            }
        });
    }
}
