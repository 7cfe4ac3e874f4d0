/*
 * Reacts to taps on the proof grid. The add tile opens the photo picker; the picked file is turned
 * into a path, uploaded through the screen's pickerModel, and on success appended to imageItems as
 * a kind-3 entry. Any other tile is removed by position. Both paths change the list, notify the
 * adapter and refresh submit.
 */
package app.core.modules.feature.platformin.listener;

import android.net.Uri;

import app.common.util.ToastUtil;
import app.core.modules.feature.platformin.adapter.ImageAdapter;
import app.core.modules.feature.platformin.model.ImageEntry;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

/**
 * The proof grid's taps: the add tile picks a picture or a video and uploads it, the upload joins
 * the grid; a tap on an uploaded tile takes it out again. Either way the submit button is
 * re-checked.
 */
public class OrderFollowAdapter implements ImageAdapter.OnItemClickListener {

    /**
     * This business type is sent with every upload from this screen.
     */
    private static final String BIZ_TYPE = "PLATFORM_IN_APPLY";

    private final PlatformInApplyActivity activity;

    public OrderFollowAdapter(PlatformInApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, ImageEntry entry) {
        if (entry.kind == 0) {
            // upload is passed as the PickCallback, so it runs only after a file is picked; if the
            // album is cancelled, nothing is called.
            activity.photoPicker.show(this::upload);
        } else {
            // Precondition: imageAdapter must be built on this same imageItems list, or the
            // adapter's position would index the wrong entry.
            activity.imageItems.remove(position);
            activity.imageAdapter.notifyDataSetChanged();
            activity.updateSubmitState();
        }
    }

    private void upload(Uri uri, int type) {
        String path = ImagePicker.getRealPath(activity, uri);
        // A uri that can't be turned into a path stops here with a toast, before any loading
        // indicator shows.
        if (path == null) {
            ToastUtil.show("文件读取失败");
            return;
        }
        // The success and failure callbacks both hide this indicator again; progress updates are
        // ignored.
        activity.showLoading();
        activity.pickerModel.upload(path, BIZ_TYPE, new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                activity.hideLoading();
                ImageEntry uploaded = new ImageEntry();
                uploaded.kind = 3;
                uploaded.type = type;
                uploaded.uri = uri;
                uploaded.url = result.url;
                // The uploaded url doubles as the thumbnail, so a video tile loads from the file's
                // own url.
                uploaded.thumbnailUrl = result.url;
                activity.imageItems.add(uploaded);
                activity.imageAdapter.notifyDataSetChanged();
                activity.updateSubmitState();
            }

            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, String message) {
                activity.hideLoading();
                ToastUtil.show(message);
            }
        });
    }
}
