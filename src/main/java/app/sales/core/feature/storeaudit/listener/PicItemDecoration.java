/*
 * Adds an 8dp gap after every picture slot of the close-store form.
 */
package app.sales.core.feature.storeaudit.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * An 8dp gap after every picture slot of the close-store form.
 */
public class PicItemDecoration extends RecyclerView.ItemDecoration {

    private final ApplyCloseStoreActivity activity;

    public PicItemDecoration(ApplyCloseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes the rect, so only the right edge gets space, including after the
        // last slot.
        super.getItemOffsets(rect, view, parent, state);
        // The dp value is converted with the activity's display density on each call.
        rect.right = Utils.dpToPx(activity, 8);
    }
}
