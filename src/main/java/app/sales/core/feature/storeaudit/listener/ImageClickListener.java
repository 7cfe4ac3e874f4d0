/*
 * Forwards a tap on a picture slot to picCallback.onClick, but only when the slot has no uploaded
 * picture yet.
 */
package app.sales.core.feature.storeaudit.listener;

import android.view.View;

import app.sales.core.feature.storeaudit.model.StorePicItem;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;
import g.f.a.c.a.g_2;

/**
 * A tap on an empty picture slot: the form takes a picture for it.
 */
public class ImageClickListener implements View.OnClickListener {

    private final ApplyCloseStoreActivity.UploadPicAdapter adapter;
    private final StorePicItem item;
    private final g_2 holder;

    public ImageClickListener(ApplyCloseStoreActivity.UploadPicAdapter adapter, StorePicItem item, g_2 holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Filled slots ignore taps, so an uploaded picture can only be removed through delete. The
        // tapped view must be the CertificationLayout, because TakePhotoListener later finds the
        // slot's position from that layout's parent.
        if (!item.hasUploadPic && adapter.picCallback != null && v instanceof CertificationLayout) {
            adapter.picCallback.onClick((CertificationLayout) v);
        }
    }
}
