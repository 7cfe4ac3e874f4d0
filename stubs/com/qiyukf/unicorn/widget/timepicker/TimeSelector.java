// Stand-in of the customer-service SDK's date-time picker (not served on Maven Central): show()
// asks for a date, then (when hours or minutes are shown) a time, within the start and end
// ("yyyy-MM-dd HH:mm:ss"), starting at the current date; the pick goes to the handler as text in
// the given format.
package com.qiyukf.unicorn.widget.timepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private final boolean showHour;
    private final boolean showMinute;
    private final String format;
    private final String title;
    private final Calendar current = Calendar.getInstance();

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate,
                        boolean showYear, boolean showMonth, boolean showDay, boolean showHour, boolean showMinute,
                        String format, String title) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate);
        this.end = parse(endDate);
        this.showHour = showHour;
        this.showMinute = showMinute;
        this.format = format;
        this.title = title;
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public void setCurrentData(Date date) {
        current.setTime(date);
    }

    public void show() {
        DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            current.set(year, month, day);
            if (showHour || showMinute) {
                TimePickerDialog timeDialog = new TimePickerDialog(context, (timeView, hour, minute) -> {
                    current.set(Calendar.HOUR_OF_DAY, hour);
                    current.set(Calendar.MINUTE, minute);
                    deliver();
                }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true);
                timeDialog.setTitle(title);
                timeDialog.show();
            } else {
                deliver();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dateDialog.getDatePicker().setMinDate(start.getTime());
        }
        if (end != null) {
            dateDialog.getDatePicker().setMaxDate(end.getTime());
        }
        dateDialog.setTitle(title);
        dateDialog.show();
    }

    private void deliver() {
        handler.handle(new SimpleDateFormat(format, Locale.getDefault()).format(current.getTime()));
    }
}
