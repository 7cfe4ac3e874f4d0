package app.client.main.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker for certificate dates, shown with a (framework) FragmentManager. The chosen date
 * goes to callback with a 1-based month (3 is March); where showPermanent is set, a "长期" button
 * picks a long-term validity instead (isPermanent true, no date). isPermanent seeds the dialog
 * with the long-term choice made before.
 */
public class DatePickerDialog extends DialogFragment {

    /** Whether the long-term choice is offered. */
    public boolean showPermanent;

    /** Whether the current value is the long-term one. */
    public boolean isPermanent;

    public DatePickCallback callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (callback != null) {
                            callback.onDatePicked(false, year, month + 1, dayOfMonth);
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (showPermanent) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, isPermanent ? "长期（当前）" : "长期",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (callback != null) {
                                callback.onDatePicked(true, 0, 0, 0);
                            }
                        }
                    });
        }
        return dialog;
    }

    public interface DatePickCallback {
        /** isPermanent: the long-term choice was made (the date is then 0); month is 1-based. */
        void onDatePicked(boolean isPermanent, int year, int monthOfYear, int dayOfMonth);
    }
}
