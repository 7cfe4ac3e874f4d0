package app.filter;

import android.view.View;

/**
 * The filter panel's reset button: every filter goes back to its default (CommonListFilterFragment.clearAllFilters).
 */
public class ResetClickListener implements View.OnClickListener {

    private final CommonListFilterFragment fragment;

    public ResetClickListener(CommonListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearAllFilters();
    }
}
