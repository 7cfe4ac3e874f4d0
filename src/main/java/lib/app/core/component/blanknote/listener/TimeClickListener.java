/*
 * Opens a date picker for the day the problem happened. It starts on today and cannot go past the
 * moment of the tap. The chosen date is formatted, stored as the request model's happenTime and
 * shown in the time row, and then the next-step button is rechecked.
 */
package lib.app.core.component.blanknote.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Picks the day the problem happened (today at the latest); it is kept as "yyyy-MM-dd" for the
 * complaint and shown in the time row.
 */
@Instrumented
public final class TimeClickListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public TimeClickListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        activity.hideSoftInput();
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            // DatePicker months count from 0, hence month + 1; for example, month 0 and day 5
            // produce "-01-05" after the zero-padded four-digit year. The fixed locale keeps the
            // formatting independent of the device's locale.
            String day = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            activity.reqModel.happenTime = day;
            ((TextView) activity.findViewCached(R.id.blank_note_make_complaint_time_tv)).setText(day);
            BrareZoMakeComplaintActivity.refreshNextStep(activity);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The maximum is the time of the tap, so today is the latest day that can be picked.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
        MethodInfo.onClickEventEnd();
    }
}
