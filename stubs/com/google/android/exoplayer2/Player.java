/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2;

/**
 * A media player: its state, whether it plays when ready, its position and duration in
 * milliseconds.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    /** The duration in ms, C.TIME_UNSET while unknown. */
    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    void seekTo(long positionMs);

    void stop();

    void release();
}
