/*
 * Adds DisplayUtil.getItemSpacing() pixels above every item of a RecyclerView except the one at
 * layout position 0; the ProviderGroupAdapter passed to the constructor is not kept.
 */
package app.userdynamic.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.ui.util.DisplayUtil;

public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public TopSpaceItemDecoration(ProviderGroupAdapter providerGroupAdapter) { }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // the first item gets no top spacing
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == 0) {
            // Returning here leaves outRect at the zeros that RecyclerView sets before asking each
            // decoration.
            return;
        }
        outRect.top = DisplayUtil.getItemSpacing();
    }
}
