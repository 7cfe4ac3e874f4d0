/*
 * Builds the performance chart's date row in code: four type tabs, a row with a start date and an
 * end date, and a combined range text. The current range lives in startMillis and endMillis.
 * updateDateViews recomputes the range from dateType, leaving a custom range as it is, and writes
 * the three date texts, while updateDateTypeViews highlights the tab at index dateType. Tapping
 * either date opens a DatePickerDialog whose choice updates one end and is passed to
 * dateRangeCallback; setDefaultSelectPosition changes the type without reporting it.
 */
package cn.pelrino.salesman.component.home.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.home.popup.DateTypeClickListener;
import core.app.main.common.util.DateUtils;

import cn.pelrino.salesman.R;

/**
 * The date range row of the performance chart card: the date type tabs (this month, the last 30
 * days, the last 7 days, a custom range) and, for the custom range, its start and end date that
 * open a date picker. Choosing a type (DateTypeClickListener) or a date reports the range (start
 * and end, in milliseconds) to the DateRangeCallback.
 */
public class PerformanceDateView extends LinearLayout {

    /** Reports the chosen range, in milliseconds. */
    public interface DateRangeCallback {
        void onDateRangeChange(long start, long end);
    }

    /** The views of the date row. */
    public static final class Binding {
        public final LinearLayout llDateType;
        public final LinearLayout llPerformanceTimeSelect;
        public final TextView tvDateLabel;
        public final TextView tvDateValue;
        public final TextView tvPerformanceTime;

        Binding(LinearLayout llDateType, LinearLayout llPerformanceTimeSelect, TextView tvDateLabel,
                TextView tvDateValue, TextView tvPerformanceTime) {
            this.llDateType = llDateType;
            this.llPerformanceTimeSelect = llPerformanceTimeSelect;
            this.tvDateLabel = tvDateLabel;
            this.tvDateValue = tvDateValue;
            this.tvPerformanceTime = tvPerformanceTime;
        }
    }

    /**
     * The tab order gives the dateType values: 0 this month, 1 last 30 days, 2 last 7 days, 3
     * custom. Index i of typeViews holds tab i.
     */
    private static final String[] TYPE_NAMES = {"本月", "近30天", "近7天", "自定义"};
    private static final String PATTERN = "yyyy.MM.dd";

    public final Binding binding;
    /**
     * Indexes TYPE_NAMES; any value other than 0–2, such as 3 for the custom range, makes
     * updateDateViews keep the stored range.
     */
    public int dateType;
    /**
     * Both ends are epoch milliseconds; the picker sets the start from startOfDay and the end from
     * endOfDay of the picked day.
     */
    public long startMillis;
    public long endMillis;
    /**
     * Optional: within this class only pickDate calls it, and the call is skipped while the field
     * is null.
     */
    public DateRangeCallback dateRangeCallback;
    private final List<TextView> typeViews = new ArrayList<>();

    public PerformanceDateView(Context context) {
        this(context, null);
    }

    public PerformanceDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout llDateType = new LinearLayout(context);
        llDateType.setOrientation(HORIZONTAL);
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            TextView typeView = new TextView(context);
            typeView.setText(TYPE_NAMES[i]);
            typeView.setGravity(Gravity.CENTER);
            typeView.setPadding(24, 8, 24, 8);
            typeView.setOnClickListener(new DateTypeClickListener(this, i));
            typeViews.add(typeView);
            llDateType.addView(typeView);
        }
        addView(llDateType);

        LinearLayout llPerformanceTimeSelect = new LinearLayout(context);
        llPerformanceTimeSelect.setOrientation(HORIZONTAL);
        TextView tvDateLabel = new TextView(context);
        TextView separator = new TextView(context);
        separator.setText(" - ");
        TextView tvDateValue = new TextView(context);
        llPerformanceTimeSelect.addView(tvDateLabel);
        llPerformanceTimeSelect.addView(separator);
        llPerformanceTimeSelect.addView(tvDateValue);
        // The custom row and the combined text start hidden; setDefaultSelectPosition shows both
        // only for type 3.
        llPerformanceTimeSelect.setVisibility(GONE);
        addView(llPerformanceTimeSelect);

        TextView tvPerformanceTime = new TextView(context);
        tvPerformanceTime.setVisibility(GONE);
        addView(tvPerformanceTime);

        binding = new Binding(llDateType, llPerformanceTimeSelect, tvDateLabel, tvDateValue, tvPerformanceTime);
        tvDateLabel.setOnClickListener(v -> pickDate(true));
        tvDateValue.setOnClickListener(v -> pickDate(false));
        // dateType is still 0 here, so the range starts as this month up to the end of today, and
        // updateDateViews recomputes that same range and fills the texts.
        long now = System.currentTimeMillis();
        startMillis = DateUtils.getMonthStartMillis();
        endMillis = DateUtils.endOfDay(now, null);
        updateDateViews();
        updateDateTypeViews();
    }

    public void setOnPickDateListener(DateRangeCallback callback) {
        dateRangeCallback = callback;
    }

    /** Selects a date type without reporting the range. */
    public void setDefaultSelectPosition(int position) {
        // Does not call dateRangeCallback; a caller that needs the new range reads startMillis and
        // endMillis after this returns.
        dateType = position;
        binding.llPerformanceTimeSelect.setVisibility(position == 3 ? VISIBLE : GONE);
        binding.tvPerformanceTime.setVisibility(position == 3 ? VISIBLE : GONE);
        updateDateViews();
        updateDateTypeViews();
    }

    /** Works out the range of the date type (a custom range keeps its dates) and shows it. */
    public void updateDateViews() {
        long now = System.currentTimeMillis();
        if (dateType == 0) {
            startMillis = DateUtils.getMonthStartMillis();
            endMillis = DateUtils.endOfDay(now, null);
        } else if (dateType == 1) {
            startMillis = DateUtils.startOfDay(now, 29);
            endMillis = DateUtils.endOfDay(now, null);
        } else if (dateType == 2) {
            startMillis = DateUtils.startOfDay(now, 6);
            endMillis = DateUtils.endOfDay(now, null);
        }
        String start = DateUtils.format(new Date(startMillis), PATTERN);
        String end = DateUtils.format(new Date(endMillis), PATTERN);
        binding.tvDateLabel.setText(start);
        binding.tvDateValue.setText(end);
        binding.tvPerformanceTime.setText(start + " - " + end);
    }

    /** Marks the selected date type. */
    public void updateDateTypeViews() {
        for (int i = 0; i < typeViews.size(); i++) {
            TextView typeView = typeViews.get(i);
            boolean selected = i == dateType;
            typeView.setSelected(selected);
            // Every tab is reset, so exactly one tab shows the primary colour, or none when
            // dateType lies outside 0–3.
            typeView.setTextColor(getContext().getColor(selected ? R.color.color_primary : R.color.color_text_unselected));
        }
    }

    private void pickDate(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the day currently held by the end being edited.
        calendar.setTimeInMillis(start ? startMillis : endMillis);
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Calendar.set fills only the year, month and day, keeping the current time of day.
            // DatePickerDialog's month is zero-based as Calendar's is, so no shift is needed, and
            // the time is then left to startOfDay or endOfDay.
            picked.set(year, month, day);
            if (start) {
                startMillis = DateUtils.startOfDay(picked.getTimeInMillis(), null);
            } else {
                endMillis = DateUtils.endOfDay(picked.getTimeInMillis(), null);
            }
            // dateType is not changed here. With type 3, updateDateViews keeps the picked day;
            // with types 0–2 it would replace it with the tab's range before the callback runs.
            updateDateViews();
            if (dateRangeCallback != null) {
                dateRangeCallback.onDateRangeChange(startMillis, endMillis);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
