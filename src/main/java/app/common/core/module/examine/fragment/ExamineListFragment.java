/*
 * Builds the date filter panel in code. It reads its starting range from the arguments' filter
 * map, holds the range in local milliseconds while dates are picked, and writes it back in seconds
 * on confirm. onCreateView must run first, because it creates beginText and endText, which
 * showRange writes into. The same map object then goes to filterListener, which reads the new
 * beginTime and endTime from it.
 */
package app.common.core.module.examine.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import core.app.main.common.util.DateUtils;

/**
 * The filter panel of the store change audit page (in its drawer): the range of application dates
 * (beginTime, endTime in seconds). Confirm writes them into the page's filter map and tells
 * filterListener; reset goes back to the page's starting range.
 */
public class ExamineListFragment extends Fragment {

    /** Hears the confirmed filters. */
    public interface FilterListener {
        void onFilter(HashMap<String, Object> filterMap);
    }

    public FilterListener filterListener;
    /**
     * Confirm writes beginTime and endTime into this map in place.
     */
    public HashMap<String, Object> filterMap;
    public int pageType;

    /**
     * The bounds of the range in milliseconds; the map holds them in seconds.
     */
    private long beginMillis;
    private long endMillis;
    private TextView beginText;
    private TextView endText;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("pageType");
            // When arguments exist they overwrite any filterMap and pageType set before the view
            // is made; a missing map key gives null, which is replaced just below.
            filterMap = (HashMap<String, Object>) arguments.getSerializable("EXTRA_FILTER_MAP");
        }
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        // Fills beginMillis and endMillis before the views that show them exist.
        readRange();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Turns 16dp into pixels: at a density of 2.0 this gives 32, and the date rows use half of
        // it, 16.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText("申请时间");
        layout.addView(title);
        beginText = new TextView(inflater.getContext());
        beginText.setPadding(0, padding / 2, 0, padding / 2);
        beginText.setOnClickListener(v -> pickDate(true));
        layout.addView(beginText);
        endText = new TextView(inflater.getContext());
        endText.setPadding(0, padding / 2, 0, padding / 2);
        endText.setOnClickListener(v -> pickDate(false));
        layout.addView(endText);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setGravity(Gravity.END);
        TextView reset = new TextView(inflater.getContext());
        reset.setText("重置");
        reset.setPadding(padding, padding / 2, padding, padding / 2);
        reset.setOnClickListener(v -> {
            // Uses the same defaults that readRange falls back on when the map has no times. The
            // map itself stays unchanged until confirm.
            beginMillis = DateUtils.startOfDay(System.currentTimeMillis(), 2);
            endMillis = DateUtils.endOfDay(System.currentTimeMillis(), null);
            showRange();
        });
        buttons.addView(reset);
        TextView confirm = new TextView(inflater.getContext());
        confirm.setText("确定");
        confirm.setPadding(padding, padding / 2, padding, padding / 2);
        confirm.setOnClickListener(v -> {
            // Integer division drops the milliseconds, so an end of 86,399,999 ms is stored as
            // 86,399 s. The values go into the map as Long.
            filterMap.put("beginTime", beginMillis / 1000);
            filterMap.put("endTime", endMillis / 1000);
            if (filterListener != null) {
                filterListener.onFilter(filterMap);
            }
        });
        buttons.addView(confirm);
        layout.addView(buttons);
        showRange();
        return layout;
    }

    private void readRange() {
        Object begin = filterMap.get("beginTime");
        Object end = filterMap.get("endTime");
        // Any Number is taken as seconds and scaled to milliseconds; a missing or non-numeric
        // value gets the default.
        beginMillis = begin instanceof Number ? ((Number) begin).longValue() * 1000 : DateUtils.startOfDay(System.currentTimeMillis(), 2);
        endMillis = end instanceof Number ? ((Number) end).longValue() * 1000 : DateUtils.endOfDay(System.currentTimeMillis(), null);
    }

    private void showRange() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        beginText.setText("开始：" + format.format(beginMillis));
        endText.setText("结束：" + format.format(endMillis));
    }

    private void pickDate(final boolean begin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(begin ? beginMillis : endMillis);
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based like Calendar's, so it is set as given. The time is
            // midnight, local time.
            picked.set(year, month, day, 0, 0, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (begin) {
                beginMillis = picked.getTimeInMillis();
            } else {
                // Adds a day less one millisecond, so on a 24-hour day the end covers the whole
                // picked day: midnight plus 86,399,999 ms is 23:59:59.999.
                endMillis = picked.getTimeInMillis() + 24L * 3600 * 1000 - 1;
            }
            showRange();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
