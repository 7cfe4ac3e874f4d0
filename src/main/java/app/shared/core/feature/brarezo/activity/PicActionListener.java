package app.shared.core.feature.brarezo.activity;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import lib.app.core.component.blanknote.model.PicItem;

/**
 * The add-complaint form's picture cells: a tap on the empty cell offers the camera or the album;
 * a delete drops the picture (and brings back an empty cell when the grid was full).
 */
public final class PicActionListener implements BrareZoMakeComplaintActivity.UploadPicAdapter.PicActionListener {
    /** The most pictures a complaint addition takes. */
    public static final int MAX_PICS = 3;

    public final BrareZoAddComplaintActivity activity;

    public PicActionListener(BrareZoAddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicRemoved(int position) {
        if (position < 0 || position >= activity.picItems.size()) {
            return;
        }
        activity.picItems.remove(position);
        if (activity.picItems.isEmpty() || activity.picItems.get(activity.picItems.size() - 1).hasUploadPic) {
            activity.picItems.add(new PicItem());
        }
        activity.uploadPicAdapter.notifyDataSetChanged();
        BrareZoAddComplaintActivity.updateNextStepButton(activity);
    }

    @Override
    public void onPicClicked(CertificationLayout pic, int position) {
        if (position < 0 || position >= activity.picItems.size() || activity.picItems.get(position).hasUploadPic) {
            return;
        }
        BrareZoAddComplaintActivity.initTakePhotoWindow(activity, pic);
    }
}
