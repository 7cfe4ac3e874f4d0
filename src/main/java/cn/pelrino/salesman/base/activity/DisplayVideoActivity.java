/*
 * Full-screen video player screen, opened through Companion.start with "video" and "cover" intent
 * extras. onCreate checks those extras, builds an ExoPlayer, prepares a media source from the
 * video URI, attaches the event listener and the player view, and starts playback as soon as the
 * player is ready. Listener objects built with this activity reach its binding and player through
 * the static accessors. onDestroy stops and releases the player.
 */
package cn.pelrino.salesman.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;
import app.ui.base.BaseActivity;
import core.main.lib.common.filter.listener.BackClickListener;
import app.ui.base.HideControllerRunnable;
import app.ui.base.PlayClickListener;
import app.ui.base.PlayerEventListener;
import app.ui.base.ProgressChangeListener;
import app.common.util.ToastUtil;
import app.util.time.TimeFormatUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.databinding.DisplayVideoActivityBinding;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * 播放视频界面
 */
public final class DisplayVideoActivity extends BaseActivity {

    /**
     * Single shared holder for the launch helper, so callers can write
     * DisplayVideoActivity.Companion.start(...).
     */
    public static final Companion Companion = new Companion();

    // 总播放器
    public ExoPlayer player;
    /**
     * Set only when both extras are present; otherwise the player stays null and every later
     * player step is skipped.
     */
    public Uri videoUri;
    public String coverUrl;
    public DataSource.Factory dataSourceFactory;
    public Player.EventListener playerListener;
    /**
     * Created in onCreate but not posted anywhere in this class.
     */
    public Runnable hideControllerRunnable;

    /**
     * True only when playback is requested and the state is buffering or ready. A paused, idle or
     * ended player gives false, and so does a null player.
     */
    public final boolean isPlaying() {
        if (player != null) {
            boolean playWhenReady = player.getPlayWhenReady();
            int playbackState = player.getPlaybackState();
            return playWhenReady && (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY);
        }
        return false;
    }

    public final boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * All three values are milliseconds. The max is set first because the seek bar clamps progress
     * to its current max. Example: current 65999 and duration 125400 show 01:05 of 02:06, since
     * the current time is truncated and the duration is rounded up.
     */
    public final void updateProgress(int currentPosition, int bufferedPosition, int duration) {
        binding.sbDisplayVideoProgress.setMax(duration);
        binding.sbDisplayVideoProgress.setSecondaryProgress(bufferedPosition);
        binding.sbDisplayVideoProgress.setProgress(currentPosition);

        binding.tvDisplayVideoCurrentTime.setText(TimeFormatUtil.format("mm:ss", currentPosition / 1000));
        binding.tvDisplayVideoDuration.setText(TimeFormatUtil.format("mm:ss", (long) Math.ceil(duration / 1000.0)));
    }

    // 视图绑定
    public DisplayVideoActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(DisplayVideoActivity.class.getName());
        super.onCreate(savedInstanceState);
        binding = DisplayVideoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        // 隐藏状态栏
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // 设置状态栏颜色
        window.setStatusBarColor(getColor(R.color.black));

        Intent intent = getIntent();
        // finish() does not end onCreate, so the code below still runs. isActivityDestroyed then
        // reports true through isFinishing, which skips the cover load, and the null player skips
        // the duration text.
        if (!intent.hasExtra("video")) {
            ToastUtil.show("no resource");
            finish();
        } else {
            videoUri = Uri.parse(intent.getStringExtra("video"));
            coverUrl = intent.getStringExtra("cover");

            // A missing cover is treated like a missing video, so the screen closes without
            // playing.
            if (videoUri == null || coverUrl == null) {
                ToastUtil.show("数据源为空");
                finish();
            } else {
                // The loading indicator is hidden before the player exists; buffering is not shown
                // through it here.
                binding.pbDisplayVideoLoading.setVisibility(View.GONE);
                // 视频播放器
                DefaultTrackSelector trackSelector = new DefaultTrackSelector();
                player = ExoPlayerFactory.newSimpleInstance(
                        this,
                        new DefaultRenderersFactory(this),
                        trackSelector);
                // The user agent is built from the package name, and the bandwidth meter feeds
                // download-rate estimates to the HTTP source.
                dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()),
                        new DefaultBandwidthMeter());
                if (videoUri != null) {
                    ExtractorMediaSource mediaSource =
                            new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
                    player.prepare(mediaSource);
                }
                // 播放器监听器
                playerListener = new PlayerEventListener(this);
                player.addListener(playerListener);
                // 设置播放器为视图
                binding.pvDisplayVideo.setPlayer(player);
                // Playback starts on its own once the source is prepared; there is no separate
                // play call.
                player.setPlayWhenReady(true);

                hideControllerRunnable = new HideControllerRunnable(this);
            }
        }

        // 设置封面
        if (!isActivityDestroyed(this)) {
            ((ImageLoaderImpl) ImageLoaderHolder.getInstance()).load(coverUrl, null, binding.ivDisplayVideoCover, null);
        }

        // 取消控制面板
        binding.pvDisplayVideo.setUseController(false);
        // 初始时长
        if (player != null && player.getDuration() != C.TIME_UNSET) {
            // Right after prepare the duration is usually still C.TIME_UNSET, so this text is
            // often filled in later. It uses the same round-up rule as updateProgress.
            binding.tvDisplayVideoDuration.setText(
                    TimeFormatUtil.format("mm:ss", (long) Math.ceil((int) player.getDuration() / 1000.0)));
        }
        // 返回
        binding.avDisplayVideoBack.setOnClickListener(new BackClickListener(this));
        // 滑动进度条
        binding.sbDisplayVideoProgress.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        // 点击视频区域
        binding.clDisplayVideo.setOnClickListener(new PlayClickListener(this));

        // Closes the trace opened at the start of onCreate, so it must stay the last step.
        ActivityInfo.endTraceActivity(DisplayVideoActivity.class.getName());
    }

    // 供监听器访问视图绑定
    public static final DisplayVideoActivityBinding getBinding(DisplayVideoActivity activity) {
        // Static accessor so the listener classes can read the binding of the activity they were
        // given.
        return activity.binding;
    }

    // 供监听器访问播放器
    public static final ExoPlayer getPlayer(DisplayVideoActivity activity) {
        return activity.player;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is null when onCreate closed the screen early. After release it must not be
        // used again.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, String mediaSourceStr, String coverUrl) {
            // A null or empty video string launches nothing. A null cover still launches the
            // screen, which then closes itself with a toast.
            if (!TextUtils.isEmpty(mediaSourceStr)) {
                Intent intent = new Intent(context, DisplayVideoActivity.class);
                intent.putExtra("video", mediaSourceStr);
                intent.putExtra("cover", coverUrl);
                context.startActivity(intent);
            }
        }
    }
}
