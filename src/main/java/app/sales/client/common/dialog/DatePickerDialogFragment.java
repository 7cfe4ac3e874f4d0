package app.sales.client.common.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * A date picker dialog, shown with a (framework) FragmentManager. setDate seeds it with a
 * 1-based month (3 is March); the chosen date goes to onDateSetListener as the DatePicker gives
 * it (month 0-based).
 */
public class DatePickerDialogFragment extends DialogFragment {

    public DatePickerDialog.OnDateSetListener onDateSetListener;

    private int year;
    private int month;
    private int day;

    public DatePickerDialogFragment() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), onDateSetListener, year, month - 1, day);
    }
}
