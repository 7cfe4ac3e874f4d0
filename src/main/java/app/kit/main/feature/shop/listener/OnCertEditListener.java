package app.kit.main.feature.shop.listener;

import android.net.Uri;
import android.view.View;

import app.model.store.CertInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;

import g.f.a.c.a.d_2;

/**
 * Taps on a core certificate row's views: the edit row switches the row's edit state (entering it
 * starts from the stored values); the picture picks a new one in edit state (camera or album) and
 * is previewed otherwise; the auth button takes the apply authorisation's picture.
 */
public class OnCertEditListener implements d_2.b_2 {

    private final CertCoreActivity activity;

    public OnCertEditListener(CertCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d_2 adapter, View view, int position) {
        Object data = adapter.f(position);
        if (!(data instanceof CertInfo)) {
            return;
        }
        final CertInfo item = (CertInfo) data;
        int id = view.getId();
        if (id == R.id.item_certification_layout_camera_root_view) {
            if (item.isInEditState) {
                item.isInEditState = false;
                item.picUri = null;
            } else {
                item.copyForUIDefault(item);
                item.isInEditState = true;
            }
            adapter.notifyItemChanged(position);
        } else if (id == R.id.horizontal_bar_line) {
            if (item.isInEditState) {
                activity.permissionHelper.pickCallback = (tag, uri) -> onPicked((CertInfo) tag, uri);
                activity.permissionHelper.pick(item);
            } else if (view instanceof CertificationLayout) {
                ((CertificationLayout) view).previewImage();
            }
        } else if (id == R.id.item_storeinfo_description) {
            if (item.isInEditState && item.applyAuthPic != null) {
                item.picUri = null;
                item.picUrl_showed = item.applyAuthPic;
                activity.hasEdits = true;
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void onPicked(CertInfo item, Uri uri) {
        item.clearTextInfoBindtoPic();
        item.picUri = uri;
        item.picUrl_showed = uri.toString();
        activity.hasEdits = true;
        activity.certAdapter.notifyDataSetChanged();
    }
}
