/*
 * Runs a camera screen that takes photos or records videos to paths given in a
 * CameraBusinessConfigModel launch extra, shows the result, and posts it as a CameraBusinessEvent
 * before closing. onCreate rejects a missing config or empty save paths, binds the views and
 * configures CameraView. Separate listener classes handle the capture button, camera events and
 * confirm, each holding this activity. Retake, and back during preview, stop playback and restore
 * the capture state, and onDestroy releases the camera and player. BackgroundThread wraps
 * WeakActivityRunnable, so postResultAndFinish can run on its own thread while holding the
 * activity only weakly.
 */
package cn.pelrino.salesman.component.libs.camera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseActivity;

import app.main.module.feature.libs.camera.activity.CameraEventListener;
import app.main.module.feature.libs.camera.activity.CaptureActionListener;
import app.main.module.feature.libs.camera.activity.ConfirmViewClickListener;
import app.main.module.feature.libs.camera.event.CameraBusinessEvent;
import app.main.module.feature.libs.camera.model.CameraBusinessConfigModel;
import app.main.module.feature.libs.camera.model.CameraCaptureResult;
import app.event.EventBusHelper;
import core.app.main.common.permission.PermissionResultCallback;
import app.common.util.ToastUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.libs.camera.widget.CaptureButton;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.android.exoplayer2.ui.PlayerView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.titandroid.common.PermissionUtil;

import app.util.AppUtils;

import app.common.image.ImageDisplayOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

/**
 * 拍照与录像页面，拍摄结果通过事件回传。
 */
public class CameraBusinessActivity extends BaseActivity {


    public static final Boolean DEBUG = false;

    public CameraView cameraView;
    public CaptureButton captureButton;

    public View backView, shutterView, retakeView, confirmView;
    public TextView tipView;
    public PlayerView playerView;

    /**
     * If this file exists when resetToCaptureState runs, it is deleted.
     */
    public File tempFile;
    public PhotoView photoView;
    public boolean isRecording = false;
    public CameraBusinessConfigModel captureParams;
    public ImageDisplayOptions displayOptions;
    /** Set when a recording was too short and the button took a photo instead: its video is dropped. */
    public boolean shortRecord;

    /**
     * With memory and disk caching both off, each display reads the file again, so a new capture
     * saved at the same path is not served from a cached copy.
     */
    public CameraBusinessActivity() {
        ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
        builder.cacheInMemory = false;
        builder.cacheOnDisk = false;
        this.displayOptions = new ImageDisplayOptions(builder);
    }

    public static void launch(Context ctx, CameraBusinessConfigModel params) {
        Intent intent = new Intent(ctx, CameraBusinessActivity.class);
        // onCreate reads this back under the same key with getSerializableExtra.
        intent.putExtra("key_data", params);
        ctx.startActivity(intent);
    }

    public static void launchWithPermissions(final Context ctx, final CameraBusinessConfigModel params) {
        boolean hasCamera = PermissionUtil.a(ctx, Manifest.permission.CAMERA);
        boolean hasAudio = PermissionUtil.a(ctx, Manifest.permission.RECORD_AUDIO);
        boolean hasStorage = PermissionUtil.a(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Launches directly only when all three values are true. Otherwise it requests all three
        // permissions together and launches only on a granted result; a denial starts nothing and
        // shows nothing.
        if (hasCamera && hasAudio && hasStorage) {
            CameraBusinessActivity.launch(ctx, params);
        } else {
            AppUtils.requestPermissions(ctx,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    null,
                    new PermissionResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                CameraBusinessActivity.launch(ctx, params);
                            }
                        }
                    },
                    null,
                    true);
        }
    }

    public static File getImageSaveFile(CameraBusinessActivity act, Context ctx) {
        // Built from imageSavePath alone, and nothing is created on disk here.
        return new File(act.captureParams.imageSavePath);
    }

    public static void postResultAndFinish(CameraBusinessActivity act) {

        CameraCaptureResult result = new CameraCaptureResult();
        // mediaPath is always the video path; the screenshot path is added only when a frame was
        // written.
        result.mediaPath = act.captureParams.videoSavePath;
        if (!TextUtils.isEmpty(act.captureParams.videoScreenshotPath)) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap firstFrame;
                try {
                    retriever.setDataSource(act.captureParams.videoSavePath);
                    // release runs in finally, so the retriever is freed even when setDataSource
                    // or frame extraction throws.
                    firstFrame = retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
                if (firstFrame != null) {
                    File saveFile = new File(act.captureParams.videoScreenshotPath);
                    // An existing file at the screenshot path is deleted first, then the frame is
                    // written as JPEG at quality 100.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    firstFrame.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // Set only after the write succeeds. On any failure the Throwable is printed
                    // and the event is still posted, without the screenshot path.
                    result.videoScreenshotPath = act.captureParams.videoScreenshotPath;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The sourcePage from the config travels with the event, and the activity then closes.
        EventBusHelper.post(new CameraBusinessEvent(34819, result, act.captureParams.sourcePage));
        act.finish();
    }

    public static void takePicture(CameraBusinessActivity act) {
        // Back, tip and shutter are hidden for the capture, and resetToCaptureState shows them
        // again.
        act.backView.setVisibility(View.GONE);
        act.tipView.setVisibility(View.GONE);
        act.shutterView.setVisibility(View.GONE);
        act.cameraView.setMode(Mode.PICTURE);
        act.cameraView.takePicture();
    }

    public static void resetCaptureView(CameraBusinessActivity act) {
        act.resetToCaptureState();
    }

    public final void resetToCaptureState() {
        this.photoView.setVisibility(View.GONE);
        // The delete runs inside the condition because && evaluates left to right. The body is
        // empty, so this line only removes an existing temp file, whatever DEBUG is.
        if (this.tempFile != null && this.tempFile.exists() && this.tempFile.delete() && DEBUG) {
        }
        this.playerView.setVisibility(View.GONE);
        this.shutterView.setVisibility(View.VISIBLE);
        this.cameraView.setVisibility(View.VISIBLE);
        this.retakeView.setVisibility(View.GONE);
        this.confirmView.setVisibility(View.GONE);
        this.captureButton.state = 1;
        this.captureButton.setVisibility(View.VISIBLE);
        this.tipView.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CameraBusinessActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The instanceof test also rejects a missing extra or one of another type, leaving
        // captureParams null.
        if (getIntent() != null && getIntent().getSerializableExtra("key_data") instanceof CameraBusinessConfigModel) {
            this.captureParams = (CameraBusinessConfigModel) getIntent().getSerializableExtra("key_data");
        }
        // Both failure branches show a toast and finish without setContentView, so the view fields
        // stay null; onDestroy and stopPlayback check for null before using them.
        if (this.captureParams == null) {
            ToastUtil.show("需要配置参数启动拍摄页");
            finish();
        } else if (TextUtils.isEmpty(this.captureParams.imageSavePath) || TextUtils.isEmpty(this.captureParams.videoSavePath)) {
            ToastUtil.show("启动拍摄页，需要参数：imageSavePath和videoSavePath不能为空");
            finish();
        } else {
            setContentView(R.layout.activity_camera_business);
            this.playerView = findViewById(R.id.video_view);
            this.cameraView = findViewById(R.id.camera_view);
            this.photoView = findViewById(R.id.image_view);
            this.tipView = findViewById(R.id.tv_tip);
            this.backView = findViewById(R.id.view_back);
            this.shutterView = findViewById(R.id.view_shutter);
            this.captureButton = findViewById(R.id.button_capture);
            this.retakeView = findViewById(R.id.view_retake);
            this.confirmView = findViewById(R.id.view_confirm);
            this.captureButton.setMinDuration(800);
            this.cameraView.setPlaySounds(false);
            this.cameraView.setPreview(Preview.GL_SURFACE);
            this.cameraView.setAutoFocusResetDelay(500L);
            // These snapshot limits match the 1080x2160 bounds of the size selectors below.
            this.cameraView.setSnapshotMaxHeight(2160);
            this.cameraView.setSnapshotMaxWidth(1080);

            // 预览、视频与照片共用的尺寸选择规则
            SizeSelector sizeFilter = SizeSelectors.and(new SizeSelector[]{
                    SizeSelectors.maxWidth(1080),
                    SizeSelectors.maxHeight(2160)
            });
            SizeSelector ratioFilter = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0f);
            // The alternatives are tried in order: an exact 9:16 size within 1080x2160, then any
            // exact 9:16 size (tolerance 0), then the biggest size.
            SizeSelector multiFilter = SizeSelectors.or(
                    SizeSelectors.and(new SizeSelector[]{ratioFilter, sizeFilter}),
                    ratioFilter,
                    SizeSelectors.biggest()
            );

            this.cameraView.setPreviewStreamSize(multiFilter);
            this.cameraView.setVideoSize(multiFilter);
            this.cameraView.setPictureSize(multiFilter);
            // CameraView then opens and closes with this activity's lifecycle.
            this.cameraView.setLifecycleOwner(this);
            this.shutterView.setOnClickListener(v -> cameraView.toggleFacing());
            this.cameraView.addCameraListener(new CameraEventListener(this));
            this.captureButton.setCaptureListener(new CaptureActionListener(this));
            this.retakeView.setOnClickListener(v -> {
                // The player is stopped and released before the reset, so a video preview does not
                // keep playing behind the camera.
                stopPlayback();
                resetToCaptureState();
            });
            this.confirmView.setOnClickListener(new ConfirmViewClickListener(this));
            this.backView.setOnClickListener(v -> finish());
        }
        ActivityInfo.endTraceActivity(CameraBusinessActivity.class.getName());
    }

    /**
     * Stops, releases and detaches the player when there is one; the view is hidden either way.
     */
    public final void stopPlayback() {
        if (this.playerView != null) {
            if (this.playerView.getPlayer() != null) {
                this.playerView.getPlayer().stop();
                this.playerView.getPlayer().release();
                this.playerView.setPlayer(null);
            }
            this.playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While a photo or video preview is shown, back returns to capture mode instead of leaving
        // the screen.
        if (this.photoView.getVisibility() == View.VISIBLE || this.playerView.getVisibility() == View.VISIBLE) {
            stopPlayback();
            resetToCaptureState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A Throwable from either call is printed and swallowed, so teardown cannot crash the
        // activity.
        try {
            if (this.cameraView != null) {
                this.cameraView.destroy();
            }
            stopPlayback();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(CameraBusinessActivity.class.getName());
        super.onStart();
        g.w.d.h_2.c(this);
        ActivityInfo.endStartTrace(CameraBusinessActivity.class.getName());
    }

    /**
     * The weak reference keeps a pending run from holding a closed activity in memory; if the
     * activity has been collected, run posts nothing.
     */
    public static class WeakActivityRunnable implements Runnable {
        public final WeakReference<CameraBusinessActivity> activity;

        public WeakActivityRunnable(CameraBusinessActivity act) {
            this.activity = new WeakReference<>(act);
        }

        @Override
        public void run() {
            if (this.activity.get() != null) {
                CameraBusinessActivity.postResultAndFinish(this.activity.get());
            }
        }
    }

    /**
     * Adds only a constructor that runs the given WeakActivityRunnable on this thread.
     */
    public static class BackgroundThread extends Thread {
        public BackgroundThread(WeakActivityRunnable runnable) {
            super(runnable);
        }
    }
}
