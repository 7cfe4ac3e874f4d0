/*
 * Closes the chat provider search activity when the cancel view is clicked. It sets no result of
 * its own.
 */
package app.core.main.component.im.activity;

import android.view.View;

import cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity;

/**
 * The chat search's cancel button: closes the search.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ChatProviderSearchActivity activity;

    public CancelClickListener(ChatProviderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
