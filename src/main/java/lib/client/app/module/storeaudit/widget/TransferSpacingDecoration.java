/*
 * Adds a 10dp top gap to every transfer audit row except the first, converted to pixels with the
 * list view's own context.
 */
package lib.client.app.module.storeaudit.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import cn.pelrino.salesman.component.storeaudit.widget.StoreTransferAuditRecyclerView;

/**
 * A 10dp gap above every row of the transfer audit list after the first.
 */
public class TransferSpacingDecoration extends RecyclerView.ItemDecoration {

    private final StoreTransferAuditRecyclerView view;

    public TransferSpacingDecoration(StoreTransferAuditRecyclerView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect rect, View child, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes the offsets, so position 0 and a child with no adapter position
        // (-1) get no gap.
        super.getItemOffsets(rect, child, parent, state);
        if (parent.getChildAdapterPosition(child) > 0) {
            rect.top = Utils.dpToPx(view.getContext(), 10);
        }
    }
}
