package app.client.main.component.blanknote.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the loan's repayment rows: a 10dp gap above each row.
 */
public final class LoanDetailDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
