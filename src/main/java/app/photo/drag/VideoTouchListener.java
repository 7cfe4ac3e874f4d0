package app.photo.drag;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a video page shows its control bar again; the tap itself goes on to the page's click
 * (play or pause).
 */
public class VideoTouchListener implements View.OnTouchListener {
    public final PreviewDialog.VideoPageView page;

    public VideoTouchListener(PreviewDialog.VideoPageView page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && page.player != null) {
            page.controlBar.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
