package app.shared.core.feature.brarezo.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;

/**
 * The gaps of a complaint form's picture grid (add-complaint, blank-note complaint): 8dp right of
 * and below each cell.
 */
public class PicItemDecoration extends RecyclerView.ItemDecoration {
    public final Activity activity;

    public PicItemDecoration(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Utils.dpToPx(activity, 8);
        outRect.right = gap;
        outRect.bottom = gap;
    }
}
