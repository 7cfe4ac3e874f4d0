/*
 * Adds spacing between cells of a RecyclerView grid. Horizontal space is split so the gaps between
 * columns are equal and the outer edges get none. Every row after the first gets the vertical gap
 * on top.
 */
package app.capital.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {



    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        int i = this.spanCount;
        // spanCount must be nonzero or the modulo and divisions throw. Example with spanCount 3
        // and horizontalSpacing 30: column 0 gets left 0, right 20; column 1 gets left 10, right
        // 10; column 2 gets left 20, right 0. Each inner gap sums to 30 and each cell gives up 20
        // in total.
        int column = position % i;
        rect.left = (column * horizontalSpacing) / spanCount;
        rect.right = horizontalSpacing - (((column + 1) * horizontalSpacing) / spanCount);
        // Items below the first row get the vertical gap on top
        if (position >= spanCount) {
            rect.top = verticalSpacing;
        }
    }




    public GridSpacingDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }
    public final int spanCount;
    public final int verticalSpacing;
    public final int horizontalSpacing;


}
