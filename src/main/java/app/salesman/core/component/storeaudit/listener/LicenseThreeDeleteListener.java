/*
 * Clears certificate card 3 of the reopen application when its delete is tapped: the card's
 * entries leave coreCertList, the card is reset to empty, and the submit button is recomputed from
 * the new state.
 */
package app.salesman.core.component.storeaudit.listener;

import android.view.View;

import java.util.Iterator;

import app.salesman.core.component.storeaudit.model.CoreCert;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * A delete on certificate card 3 of the reopen application: its certificate is dropped, the card
 * is empty again, and the submit button follows.
 */
public class LicenseThreeDeleteListener implements View.OnClickListener {

    private final ApplyReOpenStoreActivity activity;

    public LicenseThreeDeleteListener(ApplyReOpenStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Iterator removal avoids the ConcurrentModificationException a for-each loop would raise,
        // and it drops every entry with index 3, however many there are.
        for (Iterator<CoreCert> it = activity.coreCertList.iterator(); it.hasNext(); ) {
            if (it.next().certIndex == 3) {
                it.remove();
            }
        }
        CertificationLayout layout = (CertificationLayout) activity._$_findCachedViewById(R.id.cert_apply_re_open_store_license_3);
        layout.setUploadState(0);
        layout.setImageUrl("");
        layout.setImageUri(null);
        // Recomputed last, after both the list and the card have changed, so the button reflects
        // the card being empty.
        ApplyReOpenStoreActivity.refreshSubmitButton(activity);
    }
}
