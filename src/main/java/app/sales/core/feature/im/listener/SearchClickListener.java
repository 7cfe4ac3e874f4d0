package app.sales.core.feature.im.listener;

import android.view.View;

import cn.pelrino.salesman.component.im.activity.ChooseOrderServiceActivity;

/**
 * The order choice's search: loads the list again from its first page with the typed text.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ChooseOrderServiceActivity activity;

    public SearchClickListener(ChooseOrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageLoader.refresh(false);
    }
}
