/*
 * Provides a LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and prints it
 * instead of letting it propagate. The one-argument constructor fixes the layout as vertical.
 */
package cn.pelrino.salesman.component.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public WrappedLinearLayoutManager(Context context) {
        // Layout is vertical and not reversed.
        super(context, VERTICAL, false);
    }

    public WrappedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the base layout throws, this pass ends with whatever children it had laid out, and
        // the RecyclerView keeps running.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
