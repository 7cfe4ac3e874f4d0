/*
 * Shows a start date and an end date, each as a tappable row. A tap opens a
 * DatePickerDialogFragment preset to the date stored for that side. The result is handed to a
 * StartDateListener or EndDateListener built with this layout. Both dates start at today. The date
 * is kept twice: as year/month/day ints (month counted from 1) and as "year/MM/dd" text.
 * setStartDate and setEndDate update both forms. setStartTime and setEndTime change only the text,
 * and getStartTime and getEndTime read the text back.
 */
package cn.pelrino.salesman.component.order.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sales.client.common.dialog.DatePickerDialogFragment;
import app.sales.client.component.order.widget.EndDateListener;
import app.sales.client.component.order.widget.StartDateListener;

import cn.pelrino.salesman.R;

import java.util.Calendar;

public class DatePickerLayout extends LinearLayout {

    public LinearLayout dateRow;
    public TextView startDateText;
    public TextView endDateText;
    public ImageView startArrow;
    public ImageView endArrow;
    public LinearLayout startDateLayout;
    public LinearLayout endDateLayout;
    //开始时间
    public int startMonth;
    /**
     * These ints are what the pickers open on. Month is 1-based throughout.
     */
    public int startDay;
    public int endMonth;
    public int endDay;
    public int startYear;
    public int endYear;
    public OnDatePickListener pickListener;

    public DatePickerLayout(Context context) {
        super(context);
        initViews();
    }

    public DatePickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DatePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_date_layout, this);
        dateRow = (LinearLayout)findViewById(R.id.ll_date_ss);
        startDateLayout = (LinearLayout)findViewById(R.id.rl_start_time);
        endDateLayout = (LinearLayout)findViewById(R.id.rl_end_time);
        startDateText = (TextView)findViewById(R.id.tv_start_time);
        startArrow = (ImageView)findViewById(R.id.iv_start_time);
        endDateText = (TextView)findViewById(R.id.tv_end_time);
        endArrow = (ImageView)findViewById(R.id.iv_end_time);

        //设置默认时间
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 stores March as 3 rather than 2.
        startMonth = endMonth = c.get(Calendar.MONTH) + 1;
        startDay = endDay = c.get(Calendar.DAY_OF_MONTH);
        startYear = endYear = c.get(Calendar.YEAR);

        //选择开始时间
        startDateLayout.setOnClickListener(v -> {
            DatePickerDialogFragment dateTimePickDialogUtil = new DatePickerDialogFragment();

            // The dialog opens on the last stored start date, with the month passed as stored
            // (1-based).
            dateTimePickDialogUtil.setDate(startYear, startMonth, startDay);
            // The listener gets a reference to this layout, so the picked date can be written back
            // into it.
            dateTimePickDialogUtil.onDateSetListener = new StartDateListener(this);
            // The cast requires the view's context to be an Activity. Any other context throws
            // ClassCastException when the row is tapped.
            dateTimePickDialogUtil.show(((Activity)getContext()).getFragmentManager(), "datePickerDialogFragment");
        });
        //选择结束时间
        endDateLayout.setOnClickListener(v -> {
            DatePickerDialogFragment dateTimePickDialogUtil = new DatePickerDialogFragment();

            dateTimePickDialogUtil.setDate(endYear, endMonth, endDay);
            dateTimePickDialogUtil.onDateSetListener = new EndDateListener(this);
            dateTimePickDialogUtil.show(((Activity)getContext()).getFragmentManager(), "datePickerDialogFragment");
        });
        //初始化默认时间
        updateDateText(startDateText, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        updateDateText(endDateText, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Updates the ints as well as the text, so the next end-date picker opens on this date.
     */
    public void setEndDate(int endYear, int endMonth, int endDay) {
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endYear = endYear;
        updateDateText(endDateText, endYear, endMonth, endDay);
    }

    /**
     * Pads month and day to two digits and leaves the year as is. For example, month 3 and day 7
     * become "03/07", while month 11 and day 25 stay "11/25". Both follow the year and a slash.
     */
    public final void updateDateText(TextView dateTextView, int year, int month, int day) {
        StringBuilder sb = new StringBuilder();

        if (month < 10) {
            sb.append("0");
            sb.append(month);
        } else {
            sb.append(month);
            sb.append("");
        }
        sb.append("/");
        if (day < 10) {
            sb.append("0");
            sb.append(day);
        } else {
            sb.append(day);
            sb.append("");
        }

        dateTextView.setText(year + "/" + sb.toString());
    }

    /**
     * The parameter startMouth is the 1-based month.
     */
    public void setStartDate(int startYear, int startMouth, int startDay) {
        this.startMonth = startMouth;
        this.startDay = startDay;
        this.startYear = startYear;
        updateDateText(startDateText, startYear, startMouth, startDay);
    }

    /**
     * Returns the displayed text, not the int fields. After setEndTime the two can differ.
     */
    public String getEndTime() {
        return endDateText.getText().toString();
    }

    public String getStartTime() {
        return startDateText.getText().toString();
    }

    /**
     * Changes only the label. endYear, endMonth and endDay keep their old values, so the picker
     * still opens on the earlier date.
     */
    public void setEndTime(String date) {
        endDateText.setText(date);
    }

    public void setOnPickDateListener(OnDatePickListener listener) {
        pickListener = listener;
    }

    public void setStartTime(String date) {
        startDateText.setText(date);
    }

    /** Hears the dates that the user picks (month from 1). */
    public interface OnDatePickListener {
        void onStartDatePicked(int year, int month, int day);

        void onEndDatePicked(int year, int month, int day);
    }
}
