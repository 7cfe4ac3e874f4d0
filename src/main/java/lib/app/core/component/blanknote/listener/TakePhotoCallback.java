/*
 * Uploads a picture taken or picked for a cell of the complaint form and places the result in the
 * picture list. onPicked marks the cell as uploading, resolves the uri to a file path and hands it
 * to the activity's upload manager. On success, on the UI thread, it fills the first empty entry,
 * appends an empty entry while the list is below PicActionCallback.MAX_PICS, and refreshes the
 * grid and the next-step button. On failure it shows a toast and sets the cell's failure state.
 */
package lib.app.core.component.blanknote.listener;

import android.net.Uri;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import lib.app.core.component.blanknote.model.PicItem;

/**
 * A picture was taken or picked for a cell of the complaint form: it is uploaded; once it is up it
 * fills the first empty cell and, below the limit, a new empty cell follows.
 */
public final class TakePhotoCallback implements ImagePicker.PickCallback {
    public final BrareZoMakeComplaintActivity activity;
    public final CertificationLayout cell;

    public TakePhotoCallback(BrareZoMakeComplaintActivity activity, CertificationLayout cell) {
        this.activity = activity;
        this.cell = cell;
    }

    @Override
    public void onPicked(Object tag, final Uri uri) {
        // A null uri means nothing came back, so the cell is left untouched.
        if (uri == null) {
            return;
        }
        // The cell stays in state 1 until the upload answers, and onFailure switches it to 2.
        cell.setUploadState(1);
        String path = ImagePicker.getRealPath(activity, uri);
        activity.fileUploaderPicManager.upload(path, "YHB_SALESMAN_APPLY", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                // picList and the adapter are only touched inside runOnUiThread.
                activity.runOnUiThread(() -> {
                    // The upload fills the first entry without a picture, normally the trailing
                    // add cell. If no entry is empty, the loop changes nothing.
                    for (PicItem item : activity.picList) {
                        if (!item.hasUploadPic) {
                            item.hasUploadPic = true;
                            item.url = result.url;
                            item.uri = uri;
                            break;
                        }
                    }
                    // With MAX_PICS at 3: after the second upload the list holds two pictures
                    // (size 2), so an empty cell is added. After the third upload it holds three,
                    // and no add cell follows.
                    if (activity.picList.size() < PicActionCallback.MAX_PICS) {
                        activity.picList.add(new PicItem());
                    }
                    BrareZoMakeComplaintActivity.getUploadPicAdapter(activity).notifyDataSetChanged();
                    BrareZoMakeComplaintActivity.refreshNextStep(activity);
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
