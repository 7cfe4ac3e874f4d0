/*
 * Uploads the picture picked for one certificate card of the reopen application and records the
 * result. onPicked marks the card as uploading, resolves the picture's file path and runs the
 * upload on a new thread. The upload's answers are posted back to the card's view, so the card and
 * the activity's coreCertList are changed only from there. A success shows the picture, replaces
 * the card's entry in coreCertList and recomputes the submit button; a failure marks the card
 * failed and shows the message.
 */
package app.salesman.core.component.storeaudit.listener;

import android.net.Uri;
import android.widget.TextView;

import java.util.Iterator;

import app.common.util.ToastUtil;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.location.ui.ImagePicker;
import app.salesman.core.component.storeaudit.model.CoreCert;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * The picture taken for a certificate card of the reopen application: it is uploaded; done, the
 * card shows it and the application's certificates take it (in place of the card's earlier one);
 * failed, the card says so. The submit button follows.
 */
public class TakePhotoCallback implements ImagePicker.PickCallback {

    private final ApplyReOpenStoreActivity activity;
    private final CertificationLayout layout;

    public TakePhotoCallback(ApplyReOpenStoreActivity activity, CertificationLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /** The card's number (1 to 3), from its view. */
    private int certIndex() {
        // Maps the card's view id to its number: license_1 gives 1, license_2 gives 2, and any
        // other id, the third card included, gives 3.
        int id = layout.getId();
        if (id == R.id.cert_apply_re_open_store_license_1) {
            return 1;
        }
        if (id == R.id.cert_apply_re_open_store_license_2) {
            return 2;
        }
        return 3;
    }

    private String certName(int index) {
        // Reads the label beside the card, for example index 2 reads
        // tv_cert_apply_re_open_store_license_2; a missing label gives an empty name.
        int nameId = index == 1 ? R.id.tv_cert_apply_re_open_store_license_1
                : index == 2 ? R.id.tv_cert_apply_re_open_store_license_2 : R.id.tv_cert_apply_re_open_store_license_3;
        TextView name = (TextView) activity._$_findCachedViewById(nameId);
        return name == null ? "" : name.getText().toString();
    }

    @Override
    public void onPicked(Object tag, final Uri uri) {
        final int index = certIndex();
        final String name = certName(index);
        // State 1 makes the card's click listeners ignore taps until the upload answers.
        layout.setUploadState(1);
        final String path = ImagePicker.getRealPath(activity, uri);
        new Thread(() -> activity.photoHelper.upload(path, "STORE_REOPEN", new PhotoHelper.UploadCallback() {
            @Override
            public void onSuccess(String requestTag, UploadResult result) {
                layout.post(() -> {
                    layout.setCertificationImg(uri);
                    // Dropping the card's earlier entries before adding keeps a retake from
                    // leaving two certificates for one card.
                    for (Iterator<CoreCert> it = activity.coreCertList.iterator(); it.hasNext(); ) {
                        if (it.next().certIndex == index) {
                            it.remove();
                        }
                    }
                    CoreCert cert = new CoreCert();
                    cert.certIndex = index;
                    cert.certName = name;
                    cert.url = result.getUrl();
                    activity.coreCertList.add(cert);
                    ApplyReOpenStoreActivity.refreshSubmitButton(activity);
                });
            }

            @Override
            public void onProgress(String requestTag, UploadResult result, double progress) {
            }

            @Override
            public void onFailure(String requestTag, UploadResult result, String message) {
                layout.post(() -> {
                    layout.setUploadState(2);
                    ToastUtil.show(message);
                });
            }
        })).start();
    }
}
