/*
 * Checks under Robolectric that tapping a DatePickerLayout's start-date row shows a
 * DatePickerDialog, that confirming a date writes it as a year/month/day text with a one-based
 * month, and that the next picker opens on the chosen date.
 */
package cn.pelrino.salesman.component.order.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import app.sales.client.common.dialog.DatePickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking the dates of an order filter's date row.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerLayoutTest {

    /**
     * Taps a date row and returns the dialog of the picker fragment that the tap adds under the
     * tag "datePickerDialogFragment".
     */
    private static DatePickerDialog tapAndShow(Activity activity, android.view.View side) {
        side.performClick();
        // The fragment is only committed, not attached, until pending transactions run; without
        // this the tag lookup finds nothing.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        DatePickerDialogFragment fragment = (DatePickerDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("datePickerDialogFragment");
        return (DatePickerDialog) fragment.getDialog();
    }

    @Test
    public void aPickedStartDateIsShownWithItsMonthFromOneAndSeedsTheNextPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerLayout layout = new DatePickerLayout(activity);
        activity.setContentView(layout);

        DatePickerDialog dialog = tapAndShow(activity, layout.startDateLayout);
        // DatePicker months count from zero, so 2 is March: the row must read "2026/03/07" and
        // startMonth 3.
        dialog.updateDate(2026, 2, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("2026/03/07", layout.getStartTime());
        assertEquals(3, layout.startMonth);

        DatePickerDialog again = tapAndShow(activity, layout.startDateLayout);
        // The reopened picker is seeded with the stored date, back in zero-based form: month 2,
        // day 7.
        assertEquals(2, again.getDatePicker().getMonth());
        assertEquals(7, again.getDatePicker().getDayOfMonth());
    }
}
