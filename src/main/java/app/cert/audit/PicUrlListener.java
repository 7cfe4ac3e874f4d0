package app.cert.audit;

import app.main.core.module.widget.image.ImageLoadResultListener;
import app.model.store.CertInfo;

/**
 * How a row's picture from the server showed: shown, its delete button shows in edit state;
 * failed, the date views show the empty-picture hint.
 */
public class PicUrlListener implements ImageLoadResultListener {

    private final CertificationItemDelegate adapter;
    private final CertInfo item;
    private final CertificationItemDelegate.CertificationViewHolder holder;

    public PicUrlListener(CertificationItemDelegate adapter, CertInfo item, CertificationItemDelegate.CertificationViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoadResult(boolean success) {
        if (success) {
            holder.certificationLayout.setShowDeleteButton(item.isInEditState);
        } else {
            holder.validDateView.setmIsShowPicEmptyHint(true);
            holder.beginDateView.setmIsShowPicEmptyHint(true);
        }
    }
}
