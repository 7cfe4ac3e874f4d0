package app.filter.store;

import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView;

/**
 * A date picked in the store filter panel: the range's start or end (seconds) goes into the
 * panel's map under its page's keys.
 */
public class PickDateListener implements CommonDateFilterView.OnPickDateListener {

    private final StoreFilterFragment fragment;

    public PickDateListener(StoreFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTimeChanged(long time) {
        DateFilterKeys.put(fragment, false, time);
    }

    @Override
    public void onEndTimeChanged(long time) {
        DateFilterKeys.put(fragment, true, time);
    }
}
