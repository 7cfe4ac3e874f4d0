/*
 * Keeps the video screen's views in step with the ExoPlayer's states and errors. Each state change
 * does four things: it sets the buffering circle, drops the cover once ready, shows the controls
 * at the end, and restarts progressTask. The task updates the progress views, then reposts itself
 * every 500 ms only while the activity reports playing and is not destroyed. A pause or the end
 * therefore stops the loop after one last update.
 */
package app.ui.base;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import cn.pelrino.salesman.databinding.DisplayVideoActivityBinding;

/**
 * The video screen's player states: the loading circle shows while buffering; once ready the
 * cover goes and the progress bar follows playback (every half second while it plays); at the
 * end the controls show. A failure says so.
 */
public final class PlayerEventListener implements Player.EventListener {
    public static final long PROGRESS_INTERVAL = 500;

    public final DisplayVideoActivity activity;
    public final Runnable progressTask;

    public PlayerEventListener(DisplayVideoActivity activity) {
        this.activity = activity;
        // A single Runnable instance is kept so that removeCallbacks can cancel exactly the one
        // that was posted.
        this.progressTask = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                if (activity.isPlaying() && !activity.isActivityDestroyed(activity)) {
                    DisplayVideoActivity.getBinding(activity).sbDisplayVideoProgress.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        };
    }

    public void updateProgress() {
        ExoPlayer player = DisplayVideoActivity.getPlayer(activity);
        // ExoPlayer reports a negative duration while it is still unknown, so no update goes out
        // then.
        if (player == null || player.getDuration() < 0) {
            return;
        }
        // Values are milliseconds, e.g. a 90 s video passes a duration of 90000.
        activity.updateProgress((int) player.getCurrentPosition(), (int) player.getBufferedPosition(), (int) player.getDuration());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DisplayVideoActivityBinding binding = DisplayVideoActivity.getBinding(activity);
        binding.pbDisplayVideoLoading.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        if (playbackState == Player.STATE_READY) {
            binding.ivDisplayVideoCover.setVisibility(View.GONE);
        }
        if (playbackState == Player.STATE_ENDED) {
            binding.llDisplayVideoController.setVisibility(View.VISIBLE);
        }
        // Cancelling first stops two repost loops from running side by side when states change
        // quickly.
        binding.sbDisplayVideoProgress.removeCallbacks(progressTask);
        progressTask.run();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        DisplayVideoActivity.getBinding(activity).pbDisplayVideoLoading.setVisibility(View.GONE);
        ToastUtil.show("视频播放失败");
    }
}
