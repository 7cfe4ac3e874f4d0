package app.salesman.core.component.brarezo.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the blank-note payment rows: a 10dp gap above each row.
 */
public class PaymentItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
