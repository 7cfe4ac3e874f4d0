package app.core.main.module.im.ui;

import android.view.View;

import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;

/**
 * A file was ticked or unticked: the send button can send while any file is ticked.
 */
public final class FileClickListener implements View.OnClickListener {
    public final ChooseFilesActivity activity;

    public FileClickListener(ChooseFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateSendButton(!ChooseFilesActivity.getSelectedItems(activity).isEmpty());
    }
}
