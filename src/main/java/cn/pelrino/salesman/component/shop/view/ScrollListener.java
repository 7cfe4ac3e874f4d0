/*
 * A RecyclerView scroll listener that hides the soft keyboard each time scrolling becomes idle. It
 * uses the window token of the view passed in, not the list's.
 */
package cn.pelrino.salesman.component.shop.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * When the list in the given view stops scrolling, the keyboard hides.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final View view;

    public ScrollListener(View view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state acts, so dragging and flinging leave the keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When the input service is unavailable, nothing happens.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
