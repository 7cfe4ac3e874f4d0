/*
 * Sets a 5 dp bottom gap under every row of a nested RecyclerView except the last, using the
 * StoreDynamicAdapter it is given only to read the x value that Utils.dpToPx is called with.
 */
package app.userdynamic.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;

public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final StoreDynamicAdapter adapter;

    public BottomSpaceItemDecoration(StoreDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // The position-based overload in RecyclerView.ItemDecoration zeroes outRect, so every side
        // but the bottom stays 0.
        getItemOffsets(outRect,position,parent);
        int index = parent.getChildAdapterPosition(view);
        // every child except the last one gets bottom spacing
        if (index < state.getItemCount() - 1) {
            outRect.bottom = Utils.dpToPx(adapter.x, 5);
        }
    }
}
