/*
 * Turns camera results into the capture page's review state. A photo is written to disk
 * asynchronously and a video arrives as a file; each one that is kept is stored in
 * activity.tempFile and shown in photoView or playerView, and showReview swaps the capture
 * controls for retake and confirm. A failed photo save or a camera error sends the page back to
 * capture through resetToCaptureState. All state lives on the activity, which each callback reads
 * and writes.
 */
package app.main.module.feature.libs.camera.activity;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;

import app.common.util.ToastUtil;
import app.platform.image.ImageLoaderHolder;
import cn.pelrino.salesman.component.libs.camera.activity.CameraBusinessActivity;

/**
 * Hears the capture page's camera: a photo is saved to the page's image path and shown for review,
 * a video is played back for review; either way retake and confirm are offered. A recording that
 * was too short to keep (shortRecord: the button took a photo instead) is dropped.
 */
public class CameraEventListener extends CameraListener {

    public final CameraBusinessActivity activity;

    public CameraEventListener(CameraBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(PictureResult result) {
        File file = CameraBusinessActivity.getImageSaveFile(activity, activity);
        // toFile writes in the background and hands back the saved file, or null when writing
        // failed.
        result.toFile(file, saved -> {
            // A finishing page with a good file is left alone; only a failed save shows the toast
            // and returns to capture.
            if (saved == null || activity.isFinishing()) {
                if (saved == null) {
                    ToastUtil.show("照片保存失败");
                    activity.resetToCaptureState();
                }
                return;
            }
            activity.tempFile = saved;
            ImageLoaderHolder.getInstance().load(null, Uri.fromFile(saved), activity.photoView, null);
            showReview();
            // ConfirmViewClickListener treats a visible photoView as a photo capture, so this line
            // decides how confirm posts the result.
            activity.photoView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onVideoTaken(VideoResult result) {
        // Recording ends here for both kept and dropped videos, before the shortRecord check
        // returns.
        activity.isRecording = false;
        if (activity.shortRecord) {
            result.getFile().delete();
            return;
        }
        activity.tempFile = result.getFile();
        // The player is local to this method; after it returns, playerView is what holds it.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(activity,
                new DefaultRenderersFactory(activity), new DefaultTrackSelector());
        // The file plays from a local Uri; "salesman" is the user agent given to the data source
        // factory.
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(activity, "salesman", null))
                .createMediaSource(Uri.fromFile(result.getFile())));
        player.setPlayWhenReady(true);
        activity.playerView.setPlayer(player);
        showReview();
        activity.playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCameraError(CameraException exception) {
        ToastUtil.show("相机出错了");
        activity.isRecording = false;
        activity.resetToCaptureState();
    }

    private void showReview() {
        activity.cameraView.setVisibility(View.GONE);
        activity.captureButton.setVisibility(View.GONE);
        activity.shutterView.setVisibility(View.GONE);
        activity.tipView.setVisibility(View.GONE);
        activity.backView.setVisibility(View.GONE);
        activity.retakeView.setVisibility(View.VISIBLE);
        activity.confirmView.setVisibility(View.VISIBLE);
    }
}
