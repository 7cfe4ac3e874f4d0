package app.cert.audit;

import app.model.store.CertInfo;

/**
 * Typing in a row's certificate number input: the text becomes the row's shown certNo_showed, and the screen hears
 * the change.
 */
public class CertNoWatcher extends CertFieldWatcher {

    public CertNoWatcher(CertificationItemDelegate adapter, CertInfo item) {
        super(adapter, item);
    }

    @Override
    protected void setShown(String text) {
        item.certNo_showed = text;
    }
}
