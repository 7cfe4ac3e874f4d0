package app.cert.audit;

import android.view.View;

import app.model.store.CertInfo;

/**
 * A tap on a row picture's delete button: the row drops the picture and what was read from it
 * (its shown values), shows the empty picture, and the screen hears the change.
 */
public class DeleteClickListener implements View.OnClickListener {

    private final CertificationItemDelegate adapter;
    private final CertificationItemDelegate.CertificationViewHolder holder;
    private final CertInfo item;

    public DeleteClickListener(CertificationItemDelegate adapter, CertificationItemDelegate.CertificationViewHolder holder, CertInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.clearInfoBindtoPic();
        holder.certificationLayout.setImageUri(null);
        holder.certificationLayout.setImageUrl("");
        holder.certificationLayout.setUploadState(0);
        adapter.notifyDataSetChanged();
        if (adapter.onChangeListener != null) {
            adapter.onChangeListener.onChange(item);
        }
    }
}
