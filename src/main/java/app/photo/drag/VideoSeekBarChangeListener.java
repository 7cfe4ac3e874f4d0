package app.photo.drag;

import android.widget.SeekBar;

import app.util.time.TimeFormatUtil;

/**
 * A video page's bar: a drag by the user moves the playback there and its time follows.
 */
public class VideoSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewDialog.VideoPageView page;

    public VideoSeekBarChangeListener(PreviewDialog.VideoPageView page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && page.player != null) {
            page.player.seekTo(progress);
            page.currentTimeText.setText(TimeFormatUtil.format("mm:ss", progress / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
