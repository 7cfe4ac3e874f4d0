/*
 * Ties the seek bar, whose progress is in milliseconds, to the player and to the controls'
 * auto-hide. While the user drags, the time label follows the thumb, and the pending hide is
 * cancelled so the controls stay. On release the player seeks to the bar's progress and the hide
 * is posted again for 3000 ms.
 */
package app.ui.base;

import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;

import app.util.time.TimeFormatUtil;
import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import cn.pelrino.salesman.databinding.DisplayVideoActivityBinding;

/**
 * The video's progress bar (ms): dragging shows the time under the thumb and keeps the controls;
 * letting go plays from there.
 */
public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DisplayVideoActivity activity;

    public ProgressChangeListener(DisplayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag by the user changes the label here; progress set from playback leaves it
        // alone.
        if (fromUser) {
            // Progress is in ms, so it is divided by 1000 before formatting, e.g. 65400 ms gives
            // 65 seconds.
            DisplayVideoActivity.getBinding(activity).tvDisplayVideoCurrentTime.setText(TimeFormatUtil.format("mm:ss", progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        DisplayVideoActivityBinding binding = DisplayVideoActivity.getBinding(activity);
        if (activity.hideControllerRunnable != null) {
            binding.llDisplayVideoController.removeCallbacks(activity.hideControllerRunnable);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ExoPlayer player = DisplayVideoActivity.getPlayer(activity);
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (activity.hideControllerRunnable != null) {
            DisplayVideoActivity.getBinding(activity).llDisplayVideoController
                    .postDelayed(activity.hideControllerRunnable, HideControllerRunnable.DELAY);
        }
    }
}
