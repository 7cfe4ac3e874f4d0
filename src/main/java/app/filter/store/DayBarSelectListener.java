package app.filter.store;

import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView;

/**
 * A quick range chosen on the store filter panel's day bar (今日, 近8天 ...): both bounds
 * (seconds) go into the panel's map under its page's keys.
 */
public class DayBarSelectListener implements CommonDateFilterView.OnDayBarSelectListener {

    private final StoreFilterFragment fragment;

    public DayBarSelectListener(StoreFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDayBarSelected(long start, long end) {
        DateFilterKeys.put(fragment, false, start);
        DateFilterKeys.put(fragment, true, end);
    }
}
