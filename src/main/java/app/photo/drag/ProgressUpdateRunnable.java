package app.photo.drag;

/**
 * Shows a playing video's position, buffer and length on its page, again each half second while
 * it plays.
 */
public class ProgressUpdateRunnable implements Runnable {
    public final PreviewDialog.VideoPageView page;

    public ProgressUpdateRunnable(PreviewDialog.VideoPageView page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.player == null) {
            return;
        }
        page.updateProgress((int) page.player.getCurrentPosition(), (int) page.player.getBufferedPosition(),
                (int) Math.max(0, page.player.getDuration()));
        if (page.isPlaying()) {
            page.postDelayed(this, 500);
        }
    }
}
