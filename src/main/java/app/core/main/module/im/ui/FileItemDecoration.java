/*
 * Gives every row of the file list the same bottom offset, the last row included, so an empty
 * strip separates the rows. The pixel size is worked out once, from 1 dp, when the decoration is
 * created.
 */
package app.core.main.module.im.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Utils;
import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;

/**
 * The file list's rows: a 1 dp gap under each row.
 */
public final class FileItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public FileItemDecoration(ChooseFilesActivity activity) {
        gap = Utils.dpToPx(activity, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, gap);
    }
}
