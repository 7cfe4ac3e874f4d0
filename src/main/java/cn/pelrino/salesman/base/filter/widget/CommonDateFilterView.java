/*
 * Combines a row of preset date-range tabs with a date picker and keeps the chosen range as start
 * and end timestamps. Each tab child of the bar gets a tag holding its index and a selected flag.
 * A tap goes through selectDateTab, which restyles the tabs and calls setDateSelect with the tab's
 * index. setDateSelect maps that index, together with initDateType, to a range. It stores the
 * range in the millisecond fields, moves the picker to the same days and reports the range in
 * seconds to the day-bar listener. setThisMonthRange, setDefaultTime and resetToToday move only
 * the picker, so the stored range stays the same and the listener is not called.
 */
package cn.pelrino.salesman.base.filter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.core.common.view.date.DateBarTag;
import core.main.lib.common.filter.widget.DatePickListenerAdapter;
import core.app.main.common.util.DateUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.widget.DatePickerLayout;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class CommonDateFilterView extends LinearLayout {
    //当前筛选的开始时间戳，单位为毫秒
    public long startTimeMillis;

    //当前筛选的结束时间戳，单位为毫秒
    public long endTimeMillis;
    //初始化天数筛选的类型
    public int initDateType = 1;
    //类型一的天数文案
    public String[] type1Labels = {"今日", "近8天", "本月", "近30天"};
    //类型二的天数文案
    public String[] type2Labels = {"今日", "近3天", "近15天", "近30天"};
    //类型三的天数文案
    public String[] type3Labels = {"今日", "近2天", "上周末", "本月"};

    /**
     * Its children must all be TextViews. setInitDateType indexes the four-entry label arrays by
     * child position, so the layout may hold at most four tabs.
     */
    public LinearLayout dateBarLayout;
    public DatePickerLayout datePicker;
    public TextView titleView;

    /**
     * Called with the range in seconds every time setDateSelect runs.
     */
    public OnDayBarSelectListener dayBarListener;
    public OnPickDateListener pickDateListener;


    public CommonDateFilterView(Context context) {
        super(context);
        // Before any tab is chosen, the range covers the whole of today, the same range tab 0
        // produces.
        startTimeMillis = DateUtils.startOfDay(new Date().getTime(), null);
        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
        initViews();
    }

    public CommonDateFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startTimeMillis = DateUtils.startOfDay(new Date().getTime(), null);
        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
        initViews();
    }

    public CommonDateFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startTimeMillis = DateUtils.startOfDay(new Date().getTime(), null);
        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_filter_date, this);

        dateBarLayout = findViewById(R.id.filter_date_bar);
        datePicker = findViewById(R.id.custom_date);
        titleView = findViewById(R.id.title);

        // The tag's type is the child index, which lines up with the index setDateSelect later
        // gets from indexOfChild.
        for (int i = 0; i < dateBarLayout.getChildCount(); i++) {
            TextView childTextView = (TextView) dateBarLayout.getChildAt(i);
            DateBarTag tag = new DateBarTag();
            tag.type = i;
            tag.isSelected = false;
            childTextView.setTag(tag);
            childTextView.setOnClickListener(v -> selectDateTab(childTextView));
        }
        datePicker.setOnPickDateListener(new DatePickListenerAdapter(this));
    }

    /**
     * Switches the tab labels to set 1, 2 or 3 and draws every tab in the unselected style. Any
     * other value is stored but changes no labels. The type only affects later tab selections: the
     * range already stored is not recomputed.
     */
    public void setInitDateType(int dateType) {
        initDateType = dateType;
        switch (initDateType) {
            case 1:
                for (int i = 0; i < dateBarLayout.getChildCount(); i++) {
                    TextView childTextView = (TextView) dateBarLayout.getChildAt(i);
                    childTextView.setBackgroundResource(R.drawable.shape_rect_r25);
                    childTextView.setTextColor(getContext().getResources().getColor(R.color.hint));
                    childTextView.setText(type1Labels[i]);
                }
                break;
            case 2:
                for (int i = 0; i < dateBarLayout.getChildCount(); i++) {
                    TextView childTextView = (TextView) dateBarLayout.getChildAt(i);
                    childTextView.setBackgroundResource(R.drawable.shape_rect_r25);
                    childTextView.setTextColor(getContext().getResources().getColor(R.color.hint));
                    childTextView.setText(type2Labels[i]);
                }
                break;
            case 3:
                for (int i = 0; i < dateBarLayout.getChildCount(); i++) {
                    TextView childTextView = (TextView) dateBarLayout.getChildAt(i);
                    childTextView.setBackgroundResource(R.drawable.shape_rect_r25);
                    childTextView.setTextColor(getContext().getResources().getColor(R.color.hint));
                    childTextView.setText(type3Labels[i]);
                }
                break;
            default:
                break;
        }

    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * 选中日期TAB并切换到对应的时间区间
     */
    public final void selectDateTab(TextView selectedTextView) {
        DateBarTag tag = (DateBarTag) selectedTextView.getTag();
        // Tapping the tab that is already selected does nothing, so the listener is not called
        // again for the same tab.
        if (tag.isSelected) {
            return;
        }
        //先清除所有TAB的选中状态
        for (int i = 0; i < dateBarLayout.getChildCount(); i++) {
            TextView childTextView = (TextView) dateBarLayout.getChildAt(i);
            DateBarTag childTag = (DateBarTag) childTextView.getTag();
            childTextView.setBackgroundResource(R.drawable.shape_rect_r25);
            childTextView.setTextColor(getContext().getResources().getColor(R.color.hint));
            childTag.isSelected = false;
        }
        //设置已选中的状态
        selectedTextView.setTextColor(getContext().getResources().getColor(R.color.theme));
        selectedTextView.setBackgroundResource(R.drawable.common_filter_shape_choosed_rect_corner25);
        tag.isSelected = true;

        //日期选择器进行对应日期的切换
        setDateSelect(dateBarLayout.indexOfChild(selectedTextView));
    }

    /**
     * Both entry points behave exactly like a tab tap. The View argument is not used.
     */
    public void onDateTabClicked(TextView textView, View v) {
        selectDateTab(textView);
    }

    public void onDateTabSelected(TextView textView, View v) {
        selectDateTab(textView);
    }

    /**
     *  模拟点击指定位置的日期TAB
     * */
    public void setDatePositionOnClick(int position) {
        // callOnClick runs the listener set in initViews, so this takes the same path as a real
        // tap, including the early return for an already selected tab. position must be a valid
        // child index.
        dateBarLayout.getChildAt(position).callOnClick();
    }

    public void setOnDayBarSelectListener(OnDayBarSelectListener listener) {
        this.dayBarListener = listener;
    }

    public void setOnPickDateListener(OnPickDateListener listener) {
        this.pickDateListener = listener;
    }

    /**
     * Moves only the picker, to the first of this month through today. The stored millis and the
     * listener are left alone.
     */
    public void setThisMonthRange() {
        //日期选择器进行对应日期的切换
        datePicker.setStartDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), 1);
        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
    }

    /**
     * Index 0 is always today. Index 1 starts 7, 2 or 1 days back for types 1, 2 and 3; counting
     * today, that gives the 8, 3 and 2 days in the labels. Index 3 starts 29 days back (30 days
     * inclusive), except for type 3. For unknown types or indexes the previous range stays in
     * place, yet the listener is still called with it.
     */
    private void setDateSelect(int dayBarSelectIndex) {
        // 开始时间和结束时间均为一个时间戳
        switch (dayBarSelectIndex) {
            case 0: //今天
                startTimeMillis = DateUtils.startOfDay(new Date().getTime(), null);
                endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                //日期选择器进行对应日期的切换
                datePicker.setStartDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                break;
            case 1:
                switch (initDateType) {
                    case 1:
                        //以当前天为结束点，起始点往前推7天
                        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                        // Example: on the 10th, the range runs from the start of the 3rd to the
                        // end of the 10th.
                        startTimeMillis = DateUtils.startOfDay(endTimeMillis, 7);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(7).get(0), AppUtils.getMonthAndDayBefore(7).get(1));
                        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                        break;
                    case 2:
                        //以当前天为结束点，起始点往前推2天
                        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                        startTimeMillis = DateUtils.startOfDay(endTimeMillis, 2);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(2).get(0), AppUtils.getMonthAndDayBefore(2).get(1));
                        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                        break;
                    case 3:
                        // Type 3's second tab covers yesterday and today: the start is 1 day back
                        // and the end is the end of today.
                        startTimeMillis = DateUtils.startOfDay(new Date().getTime(), 1);
                        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(1).get(0), AppUtils.getMonthAndDayBefore(1).get(1));
                        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (initDateType) {
                    case 1:
                        //以当前月第一天开始
                        startTimeMillis = DateUtils.getMonthStartMillis();
                        //以当前天为结束点
                        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), 1);
                        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                        break;
                    case 2:
                        // Type 2's third tab: 14 days back plus today gives the 15 days in its
                        // label.
                        endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                        startTimeMillis = DateUtils.startOfDay(endTimeMillis, 14);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(14).get(0), AppUtils.getMonthAndDayBefore(14).get(1));
                        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                        break;
                    case 3:
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). So weekDay days back
                        // is the previous Saturday, and weekDay - 1 days back is the Sunday after
                        // it. Example: on a Wednesday (4) the range runs from Saturday, 4 days
                        // back, to Sunday, 3 days back. On a Sunday (1) it runs from yesterday to
                        // today.
                        int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                        startTimeMillis = DateUtils.startOfDay(new Date().getTime(), weekDay);
                        endTimeMillis = DateUtils.endOfDay(DateUtils.startOfDay(new Date().getTime(), weekDay - 1), null);
                        //日期选择器进行对应日期的切换
                        datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(weekDay).get(0), AppUtils.getMonthAndDayBefore(weekDay).get(1));
                        // The end year is taken from endTimeMillis, because early in January that
                        // weekend can fall in the previous year.
                        datePicker.setEndDate(AppUtils.getYear(endTimeMillis), AppUtils.getMonthAndDayBefore(weekDay - 1).get(0), AppUtils.getMonthAndDayBefore(weekDay - 1).get(1));
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                if (initDateType != 3) {
                    //以当前天为结束点，起始点往前推29天
                    endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                    startTimeMillis = DateUtils.startOfDay(endTimeMillis, 29);
                    //日期选择器进行对应日期的切换
                    datePicker.setStartDate(AppUtils.getYear(startTimeMillis), AppUtils.getMonthAndDayBefore(29).get(0), AppUtils.getMonthAndDayBefore(29).get(1));
                    datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                } else {
                    //以当前月第一天开始
                    startTimeMillis = DateUtils.getMonthStartMillis();
                    //以当前天为结束点
                    endTimeMillis = DateUtils.endOfDay(new Date().getTime(), null);
                    //日期选择器进行对应日期的切换
                    datePicker.setStartDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), 1);
                    datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
                }
                break;
        }
        // The millisecond values are divided by 1000 with integer division, so the sub-second part
        // is dropped. That includes the last milliseconds of the end of day.
        if (dayBarListener != null) {
            dayBarListener.onDayBarSelected(startTimeMillis / 1000, endTimeMillis / 1000);
        }
    }

    /**
     * These pass straight to the picker. They do not touch startTimeMillis, endTimeMillis or any
     * listener.
     */
    public void setStartTime(String timeStr) {
        datePicker.setStartTime(timeStr);
    }

    public void setEndTime(String timeStr) {
        datePicker.setEndTime(timeStr);
    }

    /**
     * Read back from the picker, so they give whatever the picker shows, which may differ from the
     * stored millis.
     */
    public String getEndTime() {
        return datePicker.getEndTime();
    }

    public String getStartTime() {
        return datePicker.getStartTime();
    }

    public interface OnPickDateListener {
        void onStartTimeChanged(long time);

        void onEndTimeChanged(long time);
    }

    /**
     * checkedId 1 puts the start at today, and checkedId n puts it n - 1 days back; for example, 8
     * gives a start 7 days before today. Only the picker changes.
     */
    public void setDefaultTime(int checkedId) {
        //日期选择器进行对应日期的切换
        datePicker.setStartDate(AppUtils.getCurrentYear(), AppUtils.getMonthAndDayBefore(checkedId - 1).get(0), AppUtils.getMonthAndDayBefore(checkedId - 1).get(1));
        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
    }

    /**
     * Clears the picker's start field and sets its end to today. The stored millis and the
     * listener are not touched.
     */
    public void resetToToday() {
        datePicker.setStartTime("");
        datePicker.setEndDate(AppUtils.getCurrentYear(), AppUtils.getCurrentMonth(), AppUtils.getCurrentDay());
    }

    /**
     * Removes the title's left margin and all padding of the tab bar and the picker's date row, so
     * the content sits flush with this view's edges.
     */
    public void resetPadding(){
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        titleParams.leftMargin = 0;
        dateBarLayout.setPadding(0,0,0,0);
        datePicker.dateRow.setPadding(0,0,0,0);
    }

    public interface OnDayBarSelectListener {
        /**
         * 日期TAB选中后的回调
         * @param start 起始时间戳（秒）
         * @param end   结束时间戳（秒）
         */
        void onDayBarSelected(long start, long end);
    }
}
