/*
 * Hides the keyboard of ChooseFilesActivity when the user starts dragging the file list. A fling
 * that goes on after the finger lifts (settling) and the return to idle do not call it again.
 */
package app.core.main.module.im.ui;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;

/**
 * The file list: dragging it hides the keyboard.
 */
public final class FileScrollListener extends RecyclerView.OnScrollListener {
    public final ChooseFilesActivity activity;

    public FileScrollListener(ChooseFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideSoftInput();
        }
    }
}
