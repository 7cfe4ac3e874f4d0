/*
 * Toggles playback of the video screen's ExoPlayer on a tap, using the activity's isPlaying to
 * choose. Each tap also shows the controls and resets the delayed HideControllerRunnable, so the
 * controls go 3000 ms after the last tap. A null player makes the tap do nothing.
 */
package app.ui.base;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import cn.pelrino.salesman.databinding.DisplayVideoActivityBinding;

/**
 * A tap on the video: pauses or goes on playing (from the start once it has ended); the controls
 * show and hide again a while later.
 */
@Instrumented
public final class PlayClickListener implements View.OnClickListener {
    public final DisplayVideoActivity activity;

    public PlayClickListener(DisplayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, DisplayVideoActivity.class);
        ExoPlayer player = DisplayVideoActivity.getPlayer(activity);
        if (player != null) {
            if (activity.isPlaying()) {
                player.setPlayWhenReady(false);
            } else {
                // In the ended state, setPlayWhenReady(true) alone would not replay the video, so
                // it seeks to 0 first.
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);
            }
            DisplayVideoActivityBinding binding = DisplayVideoActivity.getBinding(activity);
            binding.llDisplayVideoController.setVisibility(View.VISIBLE);
            if (activity.hideControllerRunnable != null) {
                // Removing before posting keeps only one hide pending. For example, taps at 0 and
                // 2000 ms hide the controls at 5000 ms, not 3000 ms.
                binding.llDisplayVideoController.removeCallbacks(activity.hideControllerRunnable);
                binding.llDisplayVideoController.postDelayed(activity.hideControllerRunnable, HideControllerRunnable.DELAY);
            }
        }
        MethodInfo.onClickEventEnd();
    }
}
