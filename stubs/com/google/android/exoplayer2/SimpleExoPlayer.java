/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the source's address with android.media.MediaPlayer and reports its states to the
 * listeners (on the thread MediaPlayer calls back on: the main thread).
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int bufferedPercent;
    private MediaSource source;

    public SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            ExoPlaybackException error = new ExoPlaybackException("MediaPlayer error " + what + "/" + extra);
            setState(STATE_IDLE);
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            return true;
        });
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        try {
            // Only an ExtractorMediaSource is read, by its uri; any other MediaSource fails this
            // cast, and the catch below reports that to the listeners as an error, unlike
            // ExoPlayer, which takes any MediaSource.
            mediaPlayer.setDataSource(context, ((ExtractorMediaSource) mediaSource).uri);
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            ExoPlaybackException error = new ExoPlaybackException(String.valueOf(e.getMessage()));
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        }
    }

    @Override
    public void retry() {
        if (source != null) {
            prepare(source);
        }
    }

    /** The surface the video is drawn on (PlayerView's). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            if (playWhenReady) {
                mediaPlayer.start();
                state = STATE_READY;
            } else {
                mediaPlayer.pause();
            }
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || (state != STATE_READY && state != STATE_ENDED)) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null || state == STATE_IDLE ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        // This stub derives the buffered position from MediaPlayer's last buffering percentage
        // rather than reporting what ExoPlayer's loader has buffered: a duration of 200000 ms at
        // 40 percent gives 80000 ms.
        return duration == C.TIME_UNSET ? 0 : duration * bufferedPercent / 100;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.stop();
        }
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }
}
