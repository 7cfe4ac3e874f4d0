package app.shared.core.feature.brarezo.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;

/**
 * The gaps of the add-complaint form's picture grid: 8dp right of and below each cell.
 */
public final class PicItemDecoration extends RecyclerView.ItemDecoration {
    public final BrareZoAddComplaintActivity activity;

    public PicItemDecoration(BrareZoAddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Utils.dpToPx(activity, 8);
        outRect.right = gap;
        outRect.bottom = gap;
    }
}
