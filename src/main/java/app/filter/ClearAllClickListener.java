package app.filter;

import android.view.View;

/**
 * The filter panel's confirm button: the host hears that the filters changed (its filterListener),
 * and applies them.
 */
public class ClearAllClickListener implements View.OnClickListener {

    private final CommonListFilterFragment fragment;

    public ClearAllClickListener(CommonListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterListener != null) {
            fragment.filterListener.onFilterChanged();
        }
    }
}
