package core.main.lib.common.filter.widget;

import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView;
import cn.pelrino.salesman.component.order.widget.DatePickerLayout;

/**
 * The date filter view's listener on its picker row. The row's OnDatePickListener names no call,
 * so nothing reaches the view through it; the view reads the picked dates from the row.
 */
public class DatePickListenerAdapter implements DatePickerLayout.OnDatePickListener {

    public final CommonDateFilterView view;

    public DatePickListenerAdapter(CommonDateFilterView view) {
        this.view = view;
    }
}
