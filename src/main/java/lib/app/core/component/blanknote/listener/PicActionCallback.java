package lib.app.core.component.blanknote.listener;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import lib.app.core.component.blanknote.model.PicItem;

/**
 * The complaint form's picture cells: a tap on the empty cell offers the camera or the album; a
 * delete drops the picture (and brings back an empty cell when the grid was full).
 */
public final class PicActionCallback implements BrareZoMakeComplaintActivity.UploadPicAdapter.PicActionListener {
    /** The most pictures a complaint takes. */
    public static final int MAX_PICS = 3;

    public final BrareZoMakeComplaintActivity activity;

    public PicActionCallback(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicRemoved(int position) {
        if (position < 0 || position >= activity.picList.size()) {
            return;
        }
        activity.picList.remove(position);
        if (activity.picList.isEmpty() || activity.picList.get(activity.picList.size() - 1).hasUploadPic) {
            activity.picList.add(new PicItem());
        }
        BrareZoMakeComplaintActivity.getUploadPicAdapter(activity).notifyDataSetChanged();
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }

    @Override
    public void onPicClicked(CertificationLayout pic, int position) {
        if (position < 0 || position >= activity.picList.size() || activity.picList.get(position).hasUploadPic) {
            return;
        }
        BrareZoMakeComplaintActivity.showTakePhotoWindow(activity, pic);
    }
}
