package app.core.main.component.im.activity;

import android.view.View;

import cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity;

/**
 * The chat search's field: every edit searches again with the new text.
 */
public final class AutoSearchListener implements View.OnClickListener {
    public final ChatProviderSearchActivity activity;

    public AutoSearchListener(ChatProviderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChatProviderSearchActivity.Companion.search(activity);
    }
}
