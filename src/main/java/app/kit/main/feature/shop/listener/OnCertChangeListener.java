package app.kit.main.feature.shop.listener;

import app.cert.audit.CertificationItemDelegate;
import app.model.store.CertInfo;

import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;

/**
 * A core certificate row's shown values changed: the screen holds edits (checked again against
 * the stored values on leaving and before sending).
 */
public class OnCertChangeListener implements CertificationItemDelegate.OnChangeListener {

    private final CertCoreActivity activity;

    public OnCertChangeListener(CertCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(CertInfo item) {
        activity.hasEdits = true;
    }
}
