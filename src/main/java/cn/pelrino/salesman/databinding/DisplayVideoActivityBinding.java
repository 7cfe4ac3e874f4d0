/*
 * Holds direct references to the video screen's views so callers skip repeated findViewById
 * lookups. inflate builds the layout and passes its root to bind. bind looks up each child by id,
 * fails at once if any is absent, and stores them all in one instance of final fields. getRoot
 * returns the top FrameLayout for the caller to show.
 */
package cn.pelrino.salesman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import cn.pelrino.salesman.R;

/**
 * The views of layout display_video_activity, the video player screen.
 */
public final class DisplayVideoActivityBinding {
    /**
     * Kept private and exposed through getRoot; the cast in bind requires the layout's top view to
     * be a FrameLayout.
     */
    private final FrameLayout rootView;
    public final ConstraintLayout clDisplayVideo;
    public final PlayerView pvDisplayVideo;
    public final ImageView ivDisplayVideoCover;
    public final ProgressBar pbDisplayVideoLoading;
    public final ImageView avDisplayVideoBack;
    public final LinearLayout llDisplayVideoController;
    public final TextView tvDisplayVideoCurrentTime;
    public final SeekBar sbDisplayVideoProgress;
    public final TextView tvDisplayVideoDuration;

    /**
     * Private, so instances come only from bind, after every view has been checked as non-null.
     */
    private DisplayVideoActivityBinding(FrameLayout rootView, ConstraintLayout clDisplayVideo, PlayerView pvDisplayVideo,
            ImageView ivDisplayVideoCover, ProgressBar pbDisplayVideoLoading, ImageView avDisplayVideoBack,
            LinearLayout llDisplayVideoController, TextView tvDisplayVideoCurrentTime, SeekBar sbDisplayVideoProgress,
            TextView tvDisplayVideoDuration) {
        this.rootView = rootView;
        this.clDisplayVideo = clDisplayVideo;
        this.pvDisplayVideo = pvDisplayVideo;
        this.ivDisplayVideoCover = ivDisplayVideoCover;
        this.pbDisplayVideoLoading = pbDisplayVideoLoading;
        this.avDisplayVideoBack = avDisplayVideoBack;
        this.llDisplayVideoController = llDisplayVideoController;
        this.tvDisplayVideoCurrentTime = tvDisplayVideoCurrentTime;
        this.sbDisplayVideoProgress = sbDisplayVideoProgress;
        this.tvDisplayVideoDuration = tvDisplayVideoDuration;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DisplayVideoActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // attached nowhere. Its layout_ parameters are not applied until the caller adds it, for
        // example through setContentView(getRoot()).
        View view = inflater.inflate(R.layout.display_video_activity, null, false);
        return bind(view);
    }

    public static DisplayVideoActivityBinding bind(View view) {
        ConstraintLayout area = view.findViewById(R.id.cl_display_video);
        PlayerView player = view.findViewById(R.id.pv_display_video);
        ImageView cover = view.findViewById(R.id.iv_display_video_cover);
        ProgressBar loading = view.findViewById(R.id.pb_display_video_loading);
        ImageView back = view.findViewById(R.id.av_display_video_back);
        LinearLayout controller = view.findViewById(R.id.ll_display_video_controller);
        TextView current = view.findViewById(R.id.tv_display_video_current_time);
        SeekBar progress = view.findViewById(R.id.sb_display_video_progress);
        TextView duration = view.findViewById(R.id.tv_display_video_duration);
        // All nine lookups must succeed; one missing id, such as a layout without the seek bar,
        // makes the whole bind fail rather than leaving a null field.
        if (area == null || player == null || cover == null || loading == null || back == null || controller == null
                || current == null || progress == null || duration == null) {
            throw new NullPointerException("Missing required view in display_video_activity");
        }
        // Throws ClassCastException if the view passed in is not a FrameLayout, so bind must get
        // the layout's root, not a child of it.
        return new DisplayVideoActivityBinding((FrameLayout) view, area, player, cover, loading, back, controller,
                current, progress, duration);
    }
}
