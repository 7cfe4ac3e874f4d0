package app.sales.client.component.order.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.pelrino.salesman.component.order.widget.DatePickerLayout;

/**
 * The date picked for the start side of a DatePickerLayout: the layout keeps it (month 1-based) and shows it,
 * and its pick listener hears it.
 */
public class StartDateListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerLayout layout;

    public StartDateListener(DatePickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        layout.setStartDate(year, month + 1, dayOfMonth);
        if (layout.pickListener != null) {
            layout.pickListener.onStartDatePicked(year, month + 1, dayOfMonth);
        }
    }
}
