/*
 * Turns a tap on a picture slot's delete button into picCallback.onDelete with that slot's
 * position.
 */
package app.sales.core.feature.storeaudit.listener;

import android.view.View;

import app.sales.core.feature.storeaudit.model.StorePicItem;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;
import g.f.a.c.a.g_2;

/**
 * A tap on a picture slot's delete button: the form drops that slot's picture.
 */
public class DeleteClickListener implements View.OnClickListener {

    private final ApplyCloseStoreActivity.UploadPicAdapter adapter;
    private final StorePicItem item;
    private final g_2 holder;

    public DeleteClickListener(ApplyCloseStoreActivity.UploadPicAdapter adapter, StorePicItem item, g_2 holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The slot is looked up by its item first. If the item is not found in adapter.A, the
        // holder's current binding position is used instead.
        int position = adapter.A.indexOf(item);
        if (position < 0) {
            position = holder.getBindingAdapterPosition();
        }
        // Nothing happens if no callback is set or no position could be found.
        // UploadPicListener.onDelete checks the bounds again before it removes anything.
        if (adapter.picCallback != null && position >= 0) {
            adapter.picCallback.onDelete(position);
        }
    }
}
