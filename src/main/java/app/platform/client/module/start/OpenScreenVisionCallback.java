/*
 * Handles the answer to the opening-screen request while the image screen is open. On success with
 * a non-empty picUrl, it loads the picture into the screen's image view. On success, failure or
 * error alike, it then starts a single three-second CountDownTimer, which it stores on the
 * activity. When the timer ends, it clears that stored timer and leaves through
 * OpenScreenVisionDismissListener, as a tap on the dismiss control would.
 */
package app.platform.client.module.start;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.List;

import app.platform.client.module.start.model.OpenScreenVisionModel;
import app.platform.image.ImageLoaderHolder;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.start.OpenScreenVisionActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The opening-screen data requested while the image is shown: its picture is loaded into the
 * image. Once the answer is in (or the request fails), the image stays for a countdown of three
 * seconds and then leaves as its dismiss control does.
 */
public class OpenScreenVisionCallback implements RequestCallback<OpenScreenVisionModel> {
    private static final long SHOW_MILLIS = 3000L;

    private final OpenScreenVisionActivity activity;

    public OpenScreenVisionCallback(OpenScreenVisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<OpenScreenVisionModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, OpenScreenVisionModel data, List<OpenScreenVisionModel> list, String message, String code) {
        // With no picture URL the load is skipped, so the image view keeps whatever the layout
        // shows.
        if (data != null && !TextUtils.isEmpty(data.picUrl)) {
            ImageLoaderHolder.getInstance().load(data.picUrl, null, (ImageView) activity.findViewById(R.id.iv_open_screen_vision), null);
        }
        startCountDown();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        startCountDown();
    }

    @Override
    public void onError(String message) {
        startCountDown();
    }

    private void startCountDown() {
        // The timer lives on the activity, so a second answer, or a screen already closing, starts
        // no second countdown; the dismiss listener can also cancel this stored timer.
        if (activity.isFinishing() || activity.getCountDownTimer() != null) {
            return;
        }
        // onTick is empty, so the one-second interval has no effect; only onFinish, after 3000 ms,
        // matters.
        CountDownTimer timer = new CountDownTimer(SHOW_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The stored timer is cleared first, so the dismiss listener sees none and skips
                // cancelling a timer that has already run out.
                activity.setCountDownTimer(null);
                new OpenScreenVisionDismissListener(activity).onClick(null);
            }
        };
        activity.setCountDownTimer(timer);
        timer.start();
    }
}
