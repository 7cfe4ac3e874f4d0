package app.cert.audit;

import app.model.store.CertInfo;

/**
 * Typing in a row's legal person input: the text becomes the row's shown proxyOperName_showed, and the screen hears
 * the change.
 */
public class LegalNameWatcher extends CertFieldWatcher {

    public LegalNameWatcher(CertificationItemDelegate adapter, CertInfo item) {
        super(adapter, item);
    }

    @Override
    protected void setShown(String text) {
        item.proxyOperName_showed = text;
    }
}
