package app.cert.audit;

import app.model.store.CertInfo;

/**
 * Typing in a row's enterprise name input: the text becomes the row's shown picName_showed, and the screen hears
 * the change.
 */
public class EnterpriseNameWatcher extends CertFieldWatcher {

    public EnterpriseNameWatcher(CertificationItemDelegate adapter, CertInfo item) {
        super(adapter, item);
    }

    @Override
    protected void setShown(String text) {
        item.picName_showed = text;
    }
}
