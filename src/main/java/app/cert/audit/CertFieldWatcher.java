package app.cert.audit;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.store.CertInfo;

/**
 * Typing in one of a row's inputs while the row is in edit state: the trimmed text becomes the
 * row's shown value of that field (setShown), and the screen hears the change.
 */
public abstract class CertFieldWatcher implements TextWatcher {

    private final CertificationItemDelegate adapter;
    protected final CertInfo item;

    protected CertFieldWatcher(CertificationItemDelegate adapter, CertInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    /** Writes the input's text into the row's field. */
    protected abstract void setShown(String text);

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
        setShown(s == null ? "" : s.toString().trim());
        if (adapter.onChangeListener != null) {
            adapter.onChangeListener.onChange(item);
        }
    }
}
