/*
 * Shows a full-screen dialog that pages through a list of media items, with zoomable images and
 * inline-playing videos. PreviewAdapter builds one page per item: images go into a PhotoView
 * loaded by Glide, and videos go into a VideoPageView that owns its own ExoPlayer. onCreateView
 * binds the toolbar, selection checkbox, send bar and page indicator according to the public
 * flags, which must be set before the dialog is shown. Pages, the dialog and video players
 * coordinate through PreviewVisibilityEvent on the event bus, which the dialog registers for in
 * onCreateView and drops in onDismiss.
 */
package app.photo.drag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.R;
import lib.kit.click.ClickUtil;
import lib.core.device.ScreenUtil;
import app.util.time.TimeFormatUtil;
import app.event.EventBusHelper;
import app.common.util.BitmapDecoder;
import app.common.util.ToastUtil;
import app.photo.event.PageJumpEvent;
import app.photo.event.PreviewVisibilityEvent;
import app.photo.model.MediaItem;
import app.photo.model.SelectionController;
import app.util.AppUtils;
import app.util2.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.luck.picture.lib.photoview.PhotoView;
import com.titandroid.baseview.widget.NoScrollViewPager;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片/视频预览 dialog
 */
public class PreviewDialog extends DialogFragment {

    /**
     * Linear scan that returns the first item whose id equals the given id; returns null when the
     * id is empty, the list is null or empty, or nothing matches.
     */
    public MediaItem findItemById(String id) {
        if (TextUtils.isEmpty(id) || Utils.isNullOrEmptyCollection(items)) {
            return null;
        }
        for (MediaItem item : items) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Read when each image page is built, so changing it only affects pages created afterwards.
     */
    public boolean showSaveButton = true;
    /**
     * Read by the video player listener: while true, a buffering or ready video keeps its own
     * control bar and hides the dialog's bottom bar.
     */
    public boolean controlsVisible = true;
    public List<MediaItem> items;// 当前列表
    /**
     * Items checked by isSelected; a video page whose item is in this list shows a blurred cover
     * instead of a playable thumbnail.
     */
    public List<MediaItem> selectedItems = new ArrayList<>();
    public SelectionController selectionController;
    public PreviewAdapter adapter;
    /**
     * Starting page; onCreateView reads items.get(currentIndex), so it must be a valid index into
     * items by then. The adapter also uses it to pick which page receives the container's entry
     * animation.
     */
    public int currentIndex = 0;
    public boolean autoPlay = false;
    /**
     * Not read by any of the code here.
     */
    public int maxSelectCount = 0;
    public boolean selectable = false;
    public boolean showBottomBar = false; // 是否显示底部"发送栏"
    public NoScrollViewPager viewPager;
    public CheckBox selectCheckBox;
    public ImageView backButton;
    public ConstraintLayout toolbarLayout;
    public RelativeLayout bottomBar;
    /**
     * If a listener was assigned before onCreateView it is kept; otherwise a
     * PreviewPageChangeListener is created. It is removed from the pager in onDestroy.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public TextView sendButton, pageIndicator;// 发送按钮、页码

    public View contentView;

    /**
     * Creates one page view per entry of items and returns that view itself as the page key.
     */
    public class PreviewAdapter extends PagerAdapter {

        /**
         * Gives helper listeners such as DismissTouchListener, which receive this adapter, access
         * to the enclosing dialog.
         */
        public final PreviewDialog dialog = PreviewDialog.this;
        /**
         * Lives in the adapter rather than in a page, so one flag is shared and toggled by taps on
         * every image page.
         */
        public boolean controlsShown = true;

        @Override
        public int getCount() {
            // A null or empty list yields zero pages instead of throwing.
            return Utils.isNullOrEmptyCollection(items) ? 0 : items.size();
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final MediaItem item = items.get(position);
            ViewGroup frame;
            // The MIME type decides the page type: videos get a player page, and everything else
            // is treated as an image.
            if (AppUtils.isVideoMime(item.getMimeType())) {
                Context context = container.getContext();
                frame = new VideoPageView(context, item);
            } else {
                final Context context = container.getContext();
                frame = new FrameLayout(context);
                final PhotoView photoView = new PhotoView(context);

                // Allows zooming up to 20 times the fitted size.
                photoView.setMaximumScale(20f);

                ImageView downloadImg = new ImageView(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The bottom margin adds the navigation bar height because onStart lays the window
                // out under the navigation bar; without it the save icon could sit behind that
                // bar.
                params.setMargins(0, 0, ScreenUtil.getDefaultMargin(), AppUtils.getNavigationBarHeight(getActivity()) + ScreenUtil.getDefaultMargin());
                params.gravity = Gravity.END | Gravity.BOTTOM;

                frame.addView(photoView);
                frame.addView(downloadImg, params);

                downloadImg.setImageResource(R.drawable.selector_save_img);
                downloadImg.setVisibility(showSaveButton ? View.VISIBLE : View.GONE);

                final String mimeType = item.getMimeType();
                // Glide refuses to start loads for a destroyed activity, so the image load is
                // skipped when the hosting activity is gone or finishing.
                if (!isActivityInvalid(findActivity(context))) {
                    // GIFs load through asGif so they animate; other images decode as bitmaps
                    // capped at 1600x2400 to limit memory on very large photos.
                    RequestBuilder<?> builder = AppUtils.isGifMime(mimeType) ? Glide.with(context).asGif() : Glide.with(context).asBitmap().override(1600, 2400);

                    builder.load(item.getUri())
                            .into(photoView);
                }

                // ClickUtil debounces repeated taps. The bitmap is decoded from the item's file
                // path rather than its URI, and saving only runs when the storage permission
                // callback reports true.
                downloadImg.setOnClickListener(v -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    AppUtils.requestStoragePermission(context, null, result -> {
                        String result1;
                        if (result) {
                            Bitmap bitmap = BitmapDecoder.decode(item.getPath());
                            AppUtils.saveBitmapToGallery(context, bitmap);
                            result1 = "保存成功";
                        } else {
                            result1 = "缺少权限";
                        }
                        ToastUtil.show(result1);
                    });
                });
                photoView.setOnClickListener(v -> dismiss());
                photoView.setOnViewTapListener((v, x, y) -> {
                    // Both flags carry the current state before it flips: the first tap posts
                    // (true, true) and hides both bars, and the next posts (false, false) and
                    // shows them again.
                    EventBusHelper.post(new PreviewVisibilityEvent(controlsShown, controlsShown));
                    controlsShown = !controlsShown;
                });

                // Paging is only allowed while the displayed image's left edge is within 50 px of
                // the screen's left or its right edge is within 50 px of the screen's right. For
                // example, a zoomed image spanning -300 to screenWidth+200 locks the pager, so
                // panning does not flip pages.
                photoView.setOnMatrixChangeListener(rect -> {
                    boolean noScroll = true;
                    if (Math.abs(0 - rect.left) < 50 || Math.abs(ScreenUtil.getScreenWidth() - rect.right) < 50) {
                        noScroll = false;
                    }
                    viewPager.setNoScroll(noScroll);
                });
                photoView.setOnTouchListener(new DismissTouchListener(this, photoView));
            }
            // The item is the tag so onCreateView can find the current page later with
            // viewPager.findViewWithTag(item).
            frame.setTag(item);
            container.addView(frame);

            // 动画
            Animation an = container.getAnimation();
            // The pending container animation is moved to the current page only and cleared from
            // the container, so it plays once and other pages never replay it.
            if (an != null && currentIndex == position) {
                container.setAnimation(null);
                frame.startAnimation(an);
            }


            return frame;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removing a video page detaches it, which triggers VideoPageView.onDetachedFromWindow
            // and releases its player.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Requires items to be non-null and currentIndex to be in range, since both are read directly.
     * The adapter is attached before the method returns, and work that needs laid-out pages is
     * posted to run afterwards.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.oo_dialog_img_preview2, null);

        if (pageChangeListener == null) {
            pageChangeListener = new PreviewPageChangeListener(this);
        }

        viewPager = contentView.findViewById(R.id.viewPager);
        backButton = contentView.findViewById(R.id.backButton);
        toolbarLayout = contentView.findViewById(R.id.toolbar);
        selectCheckBox = contentView.findViewById(R.id.selectCheckBox);
        bottomBar = contentView.findViewById(R.id.bottomBar);
        sendButton = contentView.findViewById(R.id.sendButton);
        pageIndicator = contentView.findViewById(R.id.pageIndicator);
        // Kept in the adapter field so setItems can call notifyDataSetChanged later.
        PreviewAdapter previewAdapter = adapter = new PreviewAdapter();
        backButton.setOnClickListener(v -> {
            dismiss();
        });
        // Posted so the layout params exist. The button is pushed down by the platform's
        // status_bar_height dimension because the toolbar can otherwise overlap the status bar
        // drawn by onStart's window setup.
        backButton.post(() -> {
            ViewGroup.LayoutParams lp = backButton.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams || lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.topMargin += backButton.getContext().getResources().getDimensionPixelSize(backButton.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android"));
                backButton.setLayoutParams(lp);
            }
        });

        // In selection mode the checkbox starts in the current item's isSelected state. It is set
        // before the change listener is attached below, so this initial setChecked does not fire
        // it.
        if (selectable) {
            toolbarLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_disabled));
            selectCheckBox.setVisibility(View.VISIBLE);
            selectCheckBox.setChecked(items.get(currentIndex).isSelected());
        } else {
            selectCheckBox.setVisibility(View.GONE);
            toolbarLayout.setBackgroundColor(getContext().getResources().getColor(R.color.black_static));
        }
        // The send count comes from each item's isSelected flag, not from selectedItems. For
        // example, 3 flagged items out of 5 give "发送(3)" with the selected background and an
        // enabled button, and 0 flagged items give a disabled plain "发送".
        if (showBottomBar) {
            bottomBar.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            int selectCount = 0;
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = items.get(i);
                if (item.isSelected()) {
                    selectCount++;
                }
            }
            if (selectCount > 0) {
                sendButton.setText("发送(" + selectCount + ")");
                sendButton.setBackgroundResource(R.drawable.shape_send_btn_selected);
                sendButton.setEnabled(true);
            } else {
                sendButton.setText("发送");
                sendButton.setBackgroundResource(R.drawable.shape_send_btn_default);
                sendButton.setEnabled(false);
            }
        } else {
            bottomBar.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        }
        selectCheckBox.setOnCheckedChangeListener(new SelectCheckChangeListener(this));

        // Send does not close anything here; it only posts a PageJumpEvent with action 0 for other
        // subscribers.
        sendButton.setOnClickListener(v -> {
            PageJumpEvent pageJumpEvent = new PageJumpEvent();
            pageJumpEvent.action = 0;
            EventBusHelper.post(pageJumpEvent);
        });

        viewPager.addOnPageChangeListener(pageChangeListener);
        // Runs after setAdapter below has created the pages, so findViewWithTag can locate the
        // current page. For a current video that is not in selectedItems, a page without a
        // prepared player asks the selectionController to select the item's id; a prepared page
        // starts playing only when autoPlay is set.
        viewPager.post(() -> {
            MediaItem item = items.get(currentIndex);
            if (AppUtils.isVideoMime(item.getMimeType())) {
                VideoPageView videoView = viewPager.findViewWithTag(item);
                if (videoView != null && !isSelected(item.getId())) {
                    if (!videoView.prepared) {
                        if (selectionController != null) {
                            selectionController.select(item.getId());
                        }
                    } else if (autoPlay) {
                        videoView.resumePlayback();
                    }
                }
            }
        });

        if (viewPager != null) {
            viewPager.setAdapter(previewAdapter);
            // false jumps straight to the start page without a smooth scroll animation.
            viewPager.setCurrentItem(currentIndex, false);
        }
        // The indicator is shown only for two or more items and is 1-based; for example,
        // currentIndex 2 of 5 items shows "3/5".
        if (items.size() >= 2) {
            pageIndicator.setText(String.format("%d/%d", currentIndex + 1, items.size()));
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // Paired with unregister in onDismiss; events are delivered on the main thread because the
        // subscriber requests ThreadMode.MAIN.
        EventBusHelper.register(this);
        return contentView;
    }

    /**
     * Committing after state is saved throws IllegalStateException, so the call is dropped in that
     * case. Any existing instance of this fragment is removed before showing again, and failures
     * are printed and swallowed, so the dialog may simply not appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            return;
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares ids against selectedItems one by one and returns false for an empty list.
     */
    public final boolean isSelected(String id) {
        boolean selected = false;
        for (MediaItem item : selectedItems) {
            if (item.getId().equals(id)) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PreviewVisibilityEvent event) {
        // The toolbar and send bar only react to visibility events when selection or the bottom
        // bar is enabled. The bottom bar is only brought back when showBottomBar is set.
        if (!selectable && !showBottomBar) {
            return;
        }
        if (event.hideToolbar) {
            toolbarLayout.setVisibility(View.GONE);
        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (event.hideBottomBar) {
            bottomBar.setVisibility(View.GONE);
        } else if (showBottomBar) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page for one video item. An ExoPlayer is created only if the item's file exists on disk, and
     * the page's click listener drives play, pause, restart and retry.
     */
    public class VideoPageView extends FrameLayout {
        public Context context;
        public ExoPlayer player;
        public PlayerView playerView;
        public ImageView coverImage;
        public ImageView centerPlayIcon;
        public LinearLayout controlBar;
        public ImageView playButton;
        public TextView currentTimeText;
        public SeekBar seekBar;
        public TextView durationText;
        public TextView errorText;
        public ProgressBar loadingBar;

        public MediaItem item;
        public Runnable progressUpdater;
        public Player.EventListener playerListener;
        /**
         * True only when the file existed and preparePlayer returned without throwing;
         * onCreateView uses false to hand the item to the selectionController instead of playing
         * it.
         */
        public boolean prepared = false;
        public DefaultDataSourceFactory dataSourceFactory;

        public VideoPageView(Context context, MediaItem item) {
            super(context);
            this.context = getContext();
            // The string is the user-agent argument of the data source factory.
            dataSourceFactory = new DefaultDataSourceFactory(this.context,
                    "player.example", null);
            this.item = item;
            LayoutInflater.from(this.context).inflate(R.layout.oo_photo_exo_player_view2, this, true);
            playerView = findViewById(R.id.exoPlayerView);
            coverImage = findViewById(R.id.coverImageView);
            controlBar = findViewById(R.id.playerControlBar);
            playButton = findViewById(R.id.playButton);
            currentTimeText = findViewById(R.id.currentTimeText);
            seekBar = findViewById(R.id.seekBar);
            durationText = findViewById(R.id.durationText);
            errorText = findViewById(R.id.errorPromptText);
            loadingBar = findViewById(R.id.loadingBar);
            centerPlayIcon = findViewById(R.id.centerPlayButton);
            // A missing file leaves player null and prepared false. Exceptions such as a null path
            // are swallowed with the same result, and clicks then do nothing.
            try {
                if (new File(this.item.getPath()).exists()) {
                    preparePlayer();
                    prepared = true;
                }
            } catch (Exception ignore) {
            }

            progressUpdater = new ProgressUpdateRunnable(this);

            // Items already in selectedItems get the blurred cover and error text, while others
            // get the plain thumbnail.
            if (PreviewDialog.this.isSelected(item.getId())) {
                showCoverBlur();
            } else if (!isActivityInvalid(findActivity(context))) {
                Glide.with(context).load(this.item.getThumbUrl()).into(coverImage);
            }
            // ExoPlayer's built-in controller is turned off; the custom control bar from the
            // inflated layout is used instead.
            playerView.setUseController(false);
            // After layout, the control bar grows by the navigation bar height and pads its bottom
            // by the same amount, so its buttons stay above the navigation bar.
            controlBar.post(() -> {
                        if (getActivity() != null) {
                            ViewGroup.LayoutParams layoutParams = controlBar.getLayoutParams();
                            layoutParams.height = controlBar.getHeight() + ScreenUtil.getNavigationBarHeight(getActivity());
                            controlBar.setLayoutParams(layoutParams);
                            controlBar.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(getActivity()));
                        }
                    }
            );
            // Duration in milliseconds is rounded up to whole seconds; for example, 61500 ms
            // becomes 62 s.
            durationText.setText(TimeFormatUtil.format("mm:ss", (long) Math.ceil(this.item.getDuration() / 1000d)));

            // Tapping the page does different things by state. In IDLE it prepares a fresh source
            // if the position is 0 and otherwise retries. In ENDED it rewinds and plays, and in
            // READY it toggles play and pause. BUFFERING taps are ignored.
            setOnClickListener(v -> {
                if (player == null) {
                    return;
                }
                int state = player.getPlaybackState();
                switch (state) {
                    case Player.STATE_IDLE:
                        if (player.getCurrentPosition() == 0) {
                            MediaSource mediaSource = new ExtractorMediaSource(this.item.getUri(), dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                            player.prepare(mediaSource);
                        } else {
                            player.retry();
                        }
                        player.setPlayWhenReady(true);
                        break;
                    case Player.STATE_ENDED:
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                        break;
                    case Player.STATE_READY:
                        player.setPlayWhenReady(!isPlaying());
                        break;
                }

            });
            setOnTouchListener(new VideoTouchListener(this));

            seekBar.setOnSeekBarChangeListener(new VideoSeekBarChangeListener(this));
        }

        /**
         * Must run before isPlaying or resumePlayback can do anything, since they return early
         * while player is null. The listener registered here keeps the cover, buttons, progress
         * and bars in sync with the playback state.
         */
        public void preparePlayer() {
            errorText.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
            controlBar.setVisibility(View.VISIBLE);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory buildRenderersFactory = new DefaultRenderersFactory(context);

            player = ExoPlayerFactory.newSimpleInstance(context, buildRenderersFactory, trackSelector);
            try {
                MediaSource mediaSource = new ExtractorMediaSource(this.item.getUri(), dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                player.prepare(mediaSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerListener = new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean play, int state) {
                    // The progress runnable starts whenever playWhenReady is true and is removed
                    // otherwise. getHandler is null while the view is detached, hence the check.
                    if (play) {
                        VideoPageView.this.post(progressUpdater);
                    } else if (null != getHandler()) {
                        getHandler().removeCallbacks(progressUpdater);
                    }
                    switch (state) {
                        case Player.STATE_BUFFERING:
                        case Player.STATE_READY:
                            // Buffering and ready share one UI path: the cover hides and the
                            // dialog's toolbar hide flag follows isPlaying, while the bottom bar
                            // flag stays false.
                            playButton.setImageResource(isPlaying() ? R.drawable.mf : R.drawable.ml);
                            centerPlayIcon.setVisibility(isPlaying() ? View.GONE : View.VISIBLE);
                            coverImage.setVisibility(View.GONE);
                            EventBusHelper.post(new PreviewVisibilityEvent(isPlaying(), false));
                            // The video control bar wins unless the video is paused, a bottom bar
                            // is configured and controlsVisible is false; only then is the send
                            // bar shown in its place.
                            if (isPlaying() || !showBottomBar || controlsVisible) {
                                bottomBar.setVisibility(View.GONE);
                                controlBar.setVisibility(View.VISIBLE);
                            } else {
                                bottomBar.setVisibility(View.VISIBLE);
                                controlBar.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_ENDED:
                        case Player.STATE_IDLE:
                            // On idle or end the thumbnail cover is reloaded so a stopped video
                            // shows its still image again.
                            coverImage.setVisibility(View.VISIBLE);

                            if (!isActivityInvalid(findActivity(context))) {
                                Glide.with(context).load(item.getThumbUrl()).into(coverImage);
                            }
                            playButton.setImageResource(R.drawable.ml);
                            centerPlayIcon.setVisibility(View.VISIBLE);
                            // At the end the player is paused and rewound, and the seek bar and
                            // labels reset to the start, so the next tap replays from 0.
                            if (state == Player.STATE_ENDED) {
                                player.setPlayWhenReady(false);
                                player.seekTo(0);
                                seekBar.setProgress(0);
                                updateProgress((int) player.getCurrentPosition(), (int) player.getBufferedPosition(), (int) player.getDuration());
                            }
                            if (selectable) {
                                selectCheckBox.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Any playback error only shows a toast and does not change the page's
                    // controls.
                    showToast("播放失败");
                }
            };
            player.addListener(playerListener);
            playerView.setPlayer(player);
        }

        /**
         * Builds a centered short toast with a custom text view on a translucent, rounded dark
         * background instead of the default toast style.
         */
        public void showToast(CharSequence text) {
            TextView pop = new TextView(context);
            pop.setText(text);
            pop.setTextColor(Color.WHITE);
            pop.setTextSize(15);
            pop.setPadding(ScreenUtil.dp2px(context, 19), ScreenUtil.dp2px(context, 20), ScreenUtil.dp2px(context, 19), ScreenUtil.dp2px(context, 20));
            pop.setBackground(Utils.createDrawable(0xcc000000, ScreenUtil.getCornerRadius()));
            Toast toast = new Toast(context);
            toast.setView(pop);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        public void showCoverBlur() { // 显示模糊封面，隐藏播放控制
            // The error prompt stays visible and every playback control is hidden, so a selected
            // video cannot be started from this cover.
            errorText.setVisibility(View.VISIBLE);
            controlBar.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            centerPlayIcon.setVisibility(View.GONE);
            Context ctx = this.context;
            if (!isActivityInvalid(findActivity(ctx))) {
                Glide.with(context).asBitmap().load(item.getThumbUrl()).transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                               int outWidth, int outHeight) {
                        // The thumbnail is first shrunk to 40% of its size, so a 1000x800
                        // thumbnail becomes 400x320, which makes the blur cheaper and look
                        // stronger.
                        float radius = 0.4f;
                        Bitmap overlay = Bitmap.createScaledBitmap(toTransform,
                                Math.round(toTransform.getWidth() * radius),
                                Math.round(toTransform.getHeight() * radius), false);
                        // A copy of the shrunk bitmap serves as the output allocation, so the blur
                        // reads from one bitmap and writes to another.
                        Bitmap bitmap = Bitmap.createBitmap(overlay);
                        RenderScript rs = RenderScript.create(context);
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
                        Allocation out = Allocation.createFromBitmap(rs, bitmap);
                        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
                        blur.setRadius(10);
                        blur.setInput(overlayAlloc);
                        blur.forEach(out);
                        // The result is copied back into the bitmap, then every RenderScript
                        // object is destroyed, because a new context is created on each transform
                        // call.
                        out.copyTo(bitmap);
                        overlayAlloc.destroy();
                        out.destroy();
                        blur.destroy();
                        rs.destroy();
                        return bitmap;
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        // A fixed cache key keeps Glide from serving the unblurred thumbnail from
                        // the disk cache in place of this transformed result.
                        messageDigest.update("renderScript".getBytes());
                    }
                }).into(coverImage);
            }
        }

        /**
         * The seek bar works in milliseconds. The current time is truncated to seconds and the
         * duration rounded up, so curr 59999 shows 59 s and a duration of 60001 ms shows 61 s.
         */
        public void updateProgress(int curr, int buffered, int duration) {
            seekBar.setMax(duration);
            seekBar.setSecondaryProgress(buffered);
            seekBar.setProgress(curr);
            currentTimeText.setText(
                    TimeFormatUtil.format("mm:ss", curr / 1000));
            durationText.setText(TimeFormatUtil.format("mm:ss", (long) Math.ceil(duration / 1000d)));
        }

        /**
         * Counts as playing only when playWhenReady is set and the state is buffering or ready; a
         * paused, idle or ended player, or a missing one, returns false.
         */
        public boolean isPlaying() {
            boolean ret;
            if (player == null) {
                ret = false;
            } else {
                boolean flag = player.getPlayWhenReady();
                int state = player.getPlaybackState();
                boolean tar = flag && ((state == Player.STATE_BUFFERING || state == Player.STATE_READY) ? true : false);
                ret = tar;
            }
            return ret;
        }

        /**
         * Does nothing when no player was created because the file was missing.
         */
        public void resumePlayback() {
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(true);
        }

        /**
         * Stopping and releasing here frees the decoder when the pager removes the page or the
         * dialog closes; the player field is left set afterwards.
         */
        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (player != null) {
                player.stop();
                player.release();
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity; returns
     * null for null or for a chain without one.
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return ((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * A null activity counts as invalid, so callers skip Glide loads when no activity can be
     * found.
     */
    public boolean isActivityInvalid(@Nullable Activity activity) {
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Can be called before the view exists, in which case the values are only stored for
     * onCreateView. The pager is refreshed only while the dialog is visible.
     */
    public void setItems(List<MediaItem> items, int startIndex) {
        this.items = items;
        currentIndex = startIndex;
        if (viewPager != null && isVisible()) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(startIndex);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the title is removed here;
        // dimming is disabled and the background made transparent so only the preview layout
        // shows.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setDimAmount(0f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Detaches this dialog's listener from the shared selectionController so it is not called
        // after destruction.
        if (selectionController != null) {
            selectionController.setListener(null);
        }
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Unregistering on dismiss instead of on destroy stops visibility events from reaching a
        // closed dialog.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size and system bar flags are applied here, after the dialog window exists. The
        // window is made full screen with a transparent status bar and laid out under the
        // navigation bar; from Android P onward it also extends into short-edge display cutouts.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.getDecorView().setSystemUiVisibility(uiOptions);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (params != null) {
                        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(params);
                    }
                }
            }
        }
    }
}
