package core.main.lib.common.filter.widget;

import java.util.Calendar;

import cn.pelrino.salesman.base.filter.widget.CommonDateFilterView;
import cn.pelrino.salesman.component.order.widget.DatePickerLayout;
import core.app.main.common.util.DateUtils;

/**
 * The date filter view's listener on its picker row: a picked start or end date becomes the
 * view's range (the start of the start day, the end of the end day) and goes to the view's
 * OnPickDateListener in seconds.
 */
public class DatePickListenerAdapter implements DatePickerLayout.OnDatePickListener {

    public final CommonDateFilterView view;

    public DatePickListenerAdapter(CommonDateFilterView view) {
        this.view = view;
    }

    @Override
    public void onStartDatePicked(int year, int month, int day) {
        view.startTimeMillis = DateUtils.startOfDay(millis(year, month, day), null);
        if (view.pickDateListener != null) {
            view.pickDateListener.onStartTimeChanged(view.startTimeMillis / 1000);
        }
    }

    @Override
    public void onEndDatePicked(int year, int month, int day) {
        view.endTimeMillis = DateUtils.endOfDay(millis(year, month, day), null);
        if (view.pickDateListener != null) {
            view.pickDateListener.onEndTimeChanged(view.endTimeMillis / 1000);
        }
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
