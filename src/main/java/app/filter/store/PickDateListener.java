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
    @SuppressWarnings("unchecked")
    public void onStartTimeChanged(long time) {
        fragment.filterParams.put(DateFilterKeys.startKey(fragment.pageType), DateFilterKeys.value(fragment.pageType, time));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEndTimeChanged(long time) {
        fragment.filterParams.put(DateFilterKeys.endKey(fragment.pageType), DateFilterKeys.value(fragment.pageType, time));
    }
}
