package app.cert.audit;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.store.CertInfo;

/**
 * Typing in a row's enterprise name input: the text becomes the row's shown picName_showed, and the screen hears
 * the change.
 */
public class EnterpriseNameWatcher implements TextWatcher {

    private final CertificationItemDelegate adapter;
    private final CertInfo item;

    public EnterpriseNameWatcher(CertificationItemDelegate adapter, CertInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!item.isInEditState) {
            return;
        }
        item.picName_showed = s == null ? "" : s.toString().trim();
        if (adapter.onChangeListener != null) {
            adapter.onChangeListener.onChange(item);
        }
    }
}
