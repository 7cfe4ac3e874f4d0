/*
 * Uploads a picked image and writes the returned URL onto the matching certificate. onPicked shows
 * loading and starts the upload. Both outcomes hide loading, and only success reaches apply. apply
 * routes by the tag: an Integer is a grid position in the adapter, and the strings gps, food and
 * receive select a fixed slot. Both paths mark the CertPaper as replaced, then refresh its view.
 */
package app.main.core.component.shop.listener;

import android.net.Uri;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import app.model.store.CertPaper;
import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * A picture was picked: it uploads, and on success it becomes the certificate's new picture (the
 * fixed slot of tag gps, food or receive, or the grid certificate at the tag's position), which
 * then counts as changed. A failed upload shows its message.
 */
public class ImagePickListener implements ImagePicker.PickCallback {

    private final CertAllActivity activity;

    public ImagePickListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(Object tag, Uri uri) {
        activity.showLoading();
        // The Uri is turned into a file path for the upload. tag and uri are captured by the
        // callback so that apply still has them when the upload returns.
        activity.imageCache.upload(ImagePicker.getRealPath(activity, uri), "YHB_STORE_CERT", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                activity.hideLoading();
                apply(tag, uri, result.getUrl());
            }

            // Progress is ignored, so loading stays shown until success or failure.
            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, String message) {
                activity.hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private void apply(Object tag, Uri uri, String url) {
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            // The grid can change during the upload, for example through a delete, so a position
            // outside the adapter is dropped. With 3 items, tag 3 returns here.
            if (position < 0 || position >= activity.certAdapter.getCount()) {
                return;
            }
            CertPaper paper = activity.certAdapter.getItem(position);
            paper.certPic = url;
            paper.certPicUri = uri;
            paper.isReplacedSuccess = true;
            // The grid redraws from the adapter. A fixed slot below instead gets its image set
            // directly.
            activity.certAdapter.notifyDataSetChanged();
            return;
        }
        // Any other tag, or a slot with no model, leaves everything unchanged.
        StoreCertAddLayout slot = "gps".equals(tag) ? activity.views.gpsCertLayout
                : "food".equals(tag) ? activity.views.foodCertLayout
                : "receive".equals(tag) ? activity.views.receiveCertLayout : null;
        if (slot == null || slot.getCertModel() == null) {
            return;
        }
        CertPaper paper = slot.getCertModel();
        paper.certPic = url;
        paper.certPicUri = uri;
        paper.isReplacedSuccess = true;
        slot.setImageUri(uri);
    }
}
