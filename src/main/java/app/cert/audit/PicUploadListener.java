package app.cert.audit;

import app.main.core.module.widget.image.ImageLoadResultListener;
import app.model.store.CertInfo;

/**
 * How a row's picked (local) picture showed: shown, the row counts it as uploaded (picStatuc 1)
 * and its delete button shows in edit state; failed, the row forgets the picture (picStatuc -1)
 * and the date views show the empty-picture hint. The screen hears the change.
 */
public class PicUploadListener implements ImageLoadResultListener {

    private final CertificationItemDelegate adapter;
    private final CertInfo item;
    private final CertificationItemDelegate.CertificationViewHolder holder;

    public PicUploadListener(CertificationItemDelegate adapter, CertInfo item, CertificationItemDelegate.CertificationViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoadResult(boolean success) {
        if (success) {
            item.picStatuc = 1;
            holder.certificationLayout.setShowDeleteButton(item.isInEditState);
        } else {
            item.picUri = null;
            item.picStatuc = -1;
            holder.validDateView.setmIsShowPicEmptyHint(true);
            holder.beginDateView.setmIsShowPicEmptyHint(true);
        }
        if (adapter.onChangeListener != null) {
            adapter.onChangeListener.onChange(item);
        }
    }
}
