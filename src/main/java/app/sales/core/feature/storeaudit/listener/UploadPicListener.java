package app.sales.core.feature.storeaudit.listener;

import app.sales.core.feature.storeaudit.model.StorePicItem;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * The picture slots of the close-store form: a tap takes a picture, a delete drops the slot (one
 * empty slot always stays at the end).
 */
public class UploadPicListener implements ApplyCloseStoreActivity.UploadPicAdapter.UploadPicCallback {

    private final ApplyCloseStoreActivity activity;

    public UploadPicListener(ApplyCloseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CertificationLayout certificationLayout) {
        ApplyCloseStoreActivity.openTakePhoto(activity, certificationLayout);
    }

    @Override
    public void onDelete(int i) {
        if (i < 0 || i >= activity.uploadPics.size()) {
            return;
        }
        activity.uploadPics.remove(i);
        boolean hasEmptySlot = false;
        for (StorePicItem item : activity.uploadPics) {
            if (!item.hasUploadPic) {
                hasEmptySlot = true;
            }
        }
        if (!hasEmptySlot) {
            activity.uploadPics.add(new StorePicItem());
        }
        activity.uploadPicAdapter.notifyDataSetChanged();
    }
}
