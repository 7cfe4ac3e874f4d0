/*
 * Handles a picture picked for one cell of the complaint form. It sets the cell to upload state 1,
 * resolves the Uri to a file path and uploads that path through the activity's picUploadHelper
 * under the YHB_SALESMAN_APPLY tag. On success the picture item list, its adapter and the
 * next-step button are updated together. On failure the message shows as a toast and the cell goes
 * to state 2.
 */
package app.shared.core.feature.brarezo.activity;

import android.net.Uri;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import lib.app.core.component.blanknote.model.PicItem;

/**
 * The picture picked for the add-complaint form's empty cell: the cell shows it uploading, then
 * the picture fills the cell's item and a new empty cell follows (up to PicActionListener.MAX_PICS);
 * a failed upload shows the cell's failed state.
 */
public final class ConfirmClickListener implements ImagePicker.PickCallback {
    public final BrareZoAddComplaintActivity activity;
    public final CertificationLayout cell;

    public ConfirmClickListener(BrareZoAddComplaintActivity activity, CertificationLayout cell) {
        this.activity = activity;
        this.cell = cell;
    }

    @Override
    public void onPicked(Object tag, final Uri uri) {
        // A null Uri leaves the cell and the list unchanged.
        if (uri == null) {
            return;
        }
        cell.setUploadState(1);
        String path = ImagePicker.getRealPath(activity, uri);
        activity.picUploadHelper.upload(path, "YHB_SALESMAN_APPLY", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                // runOnUiThread keeps the list and adapter changes on the UI thread, whichever
                // thread the upload callback arrives on.
                activity.runOnUiThread(() -> {
                    // The item filled is the first one without a picture, not necessarily the
                    // tapped cell's own item: with items [filled, empty], the second gets the url
                    // and Uri.
                    for (PicItem item : activity.picItems) {
                        if (!item.hasUploadPic) {
                            item.hasUploadPic = true;
                            item.url = result.url;
                            item.uri = uri;
                            break;
                        }
                    }
                    // If MAX_PICS were 3: filling the second of two items leaves size 2, so an
                    // empty third is added. Filling that third leaves size 3, so none is added and
                    // the form stops at three.
                    if (activity.picItems.size() < PicActionListener.MAX_PICS) {
                        activity.picItems.add(new PicItem());
                    }
                    activity.uploadPicAdapter.notifyDataSetChanged();
                    BrareZoAddComplaintActivity.updateNextStepButton(activity);
                });
            }

            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, final String message) {
                activity.runOnUiThread(() -> {
                    ToastUtil.show(message);
                    cell.setUploadState(2);
                });
            }
        });
    }
}
