package app.core.main.module.im.ui;

import android.view.View;

import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;

/**
 * The file choice's search: lists again the files whose name holds the typed text (all files for an
 * empty field).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ChooseFilesActivity activity;

    public SearchClickListener(ChooseFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.items.clear();
        activity.loadFiles(activity.searchBar.getInputedSearchKey());
        activity.updateSendButton(false);
    }
}
