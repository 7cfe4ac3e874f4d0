/*
 * Uploads the photo picked for a slot on a background thread, then applies the result on the UI
 * thread. On success the slot's item keeps the uri and url and is marked uploaded, and an empty
 * slot is appended if none is left, so one is always available. On failure the slot is set to its
 * failure state and the message is shown.
 */
package app.sales.core.feature.storeaudit.listener;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import app.sales.core.feature.storeaudit.model.StorePicItem;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * The picture taken for a slot of the close-store form: it is uploaded; done, the slot shows it
 * and keeps its address, and a new empty slot follows; failed, the slot says so.
 */
public class TakePhotoListener implements ImagePicker.PickCallback {

    private final ApplyCloseStoreActivity activity;
    private final CertificationLayout layout;

    public TakePhotoListener(ApplyCloseStoreActivity activity, CertificationLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onPicked(Object tag, final Uri uri) {
        RecyclerView list = (RecyclerView) activity.findView(R.id.rv_apply_close_store_pic);
        // The slot's position comes from the layout's parent, which is the row view inside the
        // picture list.
        int position = layout.getParent() instanceof View ? list.getChildAdapterPosition((View) layout.getParent()) : RecyclerView.NO_POSITION;
        // If the row is not in the list or falls outside uploadPics, nothing is uploaded and the
        // slot is left unchanged.
        if (position == RecyclerView.NO_POSITION || position >= activity.uploadPics.size()) {
            return;
        }
        // The item is taken now, before the upload, so the result goes to this item even if
        // positions shift while the upload runs.
        final StorePicItem item = activity.uploadPics.get(position);
        layout.setUploadState(1);
        // The content uri is turned into a file path on the UI thread, before the upload thread
        // starts.
        final String path = ImagePicker.getRealPath(activity, uri);
        // The upload is started from a new thread so the call does not block the UI thread.
        new Thread(() -> activity.photoHelper.upload(path, "STORE_CLOSE", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                // The list and adapter are changed only through post, on the view's UI thread.
                layout.post(() -> {
                    item.uri = uri;
                    item.url = result.getUrl();
                    item.hasUploadPic = true;
                    // If every slot is now uploaded, one empty slot is added. For example,
                    // [uploaded, empty] becomes [uploaded, uploaded] after this upload, then
                    // [uploaded, uploaded, empty].
                    boolean hasEmptySlot = false;
                    for (StorePicItem pic : activity.uploadPics) {
                        if (!pic.hasUploadPic) {
                            hasEmptySlot = true;
                        }
                    }
                    if (!hasEmptySlot) {
                        activity.uploadPics.add(new StorePicItem());
                    }
                    // The whole list is refreshed because both the item and possibly the list's
                    // length changed.
                    activity.uploadPicAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, String message) {
                // On failure the item is not changed, so its slot stays empty and can be tapped
                // again.
                layout.post(() -> {
                    layout.setUploadState(2);
                    ToastUtil.show(message);
                });
            }
        })).start();
    }
}
