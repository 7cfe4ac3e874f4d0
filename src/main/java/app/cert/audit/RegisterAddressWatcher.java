package app.cert.audit;

import app.model.store.CertInfo;

/**
 * Typing in a row's registered address input: the text becomes the row's shown picAddress_showed, and the screen hears
 * the change.
 */
public class RegisterAddressWatcher extends CertFieldWatcher {

    public RegisterAddressWatcher(CertificationItemDelegate adapter, CertInfo item) {
        super(adapter, item);
    }

    @Override
    protected void setShown(String text) {
        item.picAddress_showed = text;
    }
}
