package lib.app.core.component.blanknote.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * Spaces the complaint form's picture cells: 8dp to the right of each cell and 8dp below each row.
 */
public final class PicListScrollListener extends RecyclerView.ItemDecoration {
    public final BrareZoMakeComplaintActivity activity;

    public PicListScrollListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Utils.dpToPx(activity, 8);
        outRect.right = gap;
        outRect.bottom = gap;
    }
}
