package app.sales.client.component.order.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.pelrino.salesman.component.order.widget.DatePickerLayout;

/**
 * The date picked for the end side of a DatePickerLayout: the layout keeps it (month 1-based) and shows it,
 * and its pick listener hears it.
 */
public class EndDateListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerLayout layout;

    public EndDateListener(DatePickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        layout.setEndDate(year, month + 1, dayOfMonth);
        if (layout.pickListener != null) {
            layout.pickListener.onEndDatePicked(year, month + 1, dayOfMonth);
        }
    }
}
