package app.salesman.core.component.storeaudit.listener;

import android.view.View;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * A tap on certificate card 2 of a (non-hospital) store's reopen application: a picture is taken for it.
 * Nothing happens while its picture is uploading.
 */
public class LicenseTwoFallbackClickListener implements View.OnClickListener {

    private final ApplyReOpenStoreActivity activity;

    public LicenseTwoFallbackClickListener(ApplyReOpenStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CertificationLayout layout = (CertificationLayout) activity._$_findCachedViewById(R.id.cert_apply_re_open_store_license_2);
        if (layout.uploadState == 1) {
            return;
        }
        ApplyReOpenStoreActivity.showTakePhotoWindow(activity, layout);
    }
}
