/*
 * Shows a list of options handed in by the caller and returns the ones the user picks. onCreate
 * reads the title, option list and mode flags from the launching intent, may drop some options,
 * and loads the rest into the adapter. From then on, the selection lives in each item's isSelected
 * flag. Item taps, the clear button and the confirm button all edit or read those flags. The
 * overridden finish puts every selected item into the RESULT_MODEL extra with RESULT_OK, so any
 * close that goes through finish hands the selection back.
 */
package cn.pelrino.salesman.base.filter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import core.main.lib.common.filter.adapter.FilterSelectAdapter;
import core.main.lib.common.filter.listener.BackClickListener;
import app.base.model.OptionItem;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class FilterSelectResultActivity extends Activity {

    public TextView clearButton;
    public TextView confirmButton;
    public ListView listView;
    /**
     * Option list as received from the intent. Display and selection go through the adapter, which
     * is filled from a filtered list built from this one.
     */
    public List<OptionItem> items;
    public FilterSelectAdapter adapter;
    public String title;

    public YSBNavigationBar navigationBar;

    /**
     * Both flags are set from intent extras in onCreate. multiChoice decides which item-click
     * behaviour is installed.
     */
    public boolean multiChoice = false;
    public boolean from24HourOrder = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(FilterSelectResultActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_filter_select_result_activity);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_hold);
        multiChoice = getIntent().getBooleanExtra("multiChoice", false);
        from24HourOrder = getIntent().getBooleanExtra("FROM_24HOURS_ORDER_PAGE", false);
        clearButton = findViewById(R.id.filter_clear_tv);
        confirmButton = findViewById(R.id.filter_confirm_tv);
        navigationBar = findViewById(R.id.navigation_bar);
        listView = findViewById(R.id.filter_select_result_listview);
        // INVISIBLE rather than GONE, so the bar's right area is hidden but still takes up its
        // space.
        navigationBar.getRightLayout().setVisibility(View.INVISIBLE);
        title = getIntent().getStringExtra("INTENT_TITLE");
        items = (List<OptionItem>) getIntent().getSerializableExtra("INTENT_LIST");
        List<OptionItem> retList = new ArrayList<>();
        // When opened from the 24-hour order page, options whose optionValue is 4, 8, 11 or 12 are
        // left out. Otherwise every received option is shown in its original order.
        if (from24HourOrder) {
            // 从24小时订单页进入时，过滤掉部分选项
            for (int i = 0; i < items.size(); i++) {
                OptionItem optionItem = items.get(i);
                if (optionItem.optionValue != 4
                        && optionItem.optionValue != 8
                        && optionItem.optionValue != 11
                        && optionItem.optionValue != 12) {
                    retList.add(optionItem);
                }
            }
        } else {
            retList.addAll(items);
        }
        navigationBar.setTitle(title);
        adapter = new FilterSelectAdapter(this);
        listView.setAdapter(adapter);
        adapter.addAll(retList);

        findViewById(R.id.navigation_left_image).setOnClickListener(new BackClickListener(this));
        if (multiChoice) {
            // Multi choice: each tap flips only the tapped item, so any number of items can be
            // selected at once.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                adapter.getItem(position).isSelected = !adapter.getItem(position).isSelected;
                adapter.notifyDataSetChanged();
            });
        } else {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // Single choice: the old flag is read before clearSelection wipes it. Tapping the
                // selected item leaves nothing selected, and tapping another item moves the
                // selection to it.
                boolean isSelected = adapter.getItem(position).isSelected;
                clearSelection();
                if (!isSelected) {
                    adapter.getItem(position).isSelected = true;
                }
                adapter.notifyDataSetChanged();
            });
        }
        clearButton.setOnClickListener(v -> {
            // clearSelection does not redraw the list, so notifyDataSetChanged has to follow it.
            clearSelection();
            adapter.notifyDataSetChanged();
        });
        confirmButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // finish() below sets the same result again from the current selection, so this extra
            // is replaced with equal content.
            intent.putExtra("RESULT_MODEL", (Serializable) getSelectedItems());
            setResult(RESULT_OK, intent);
            finish();
        });
        ActivityInfo.endTraceActivity(FilterSelectResultActivity.class.getName());
    }

    /**
     * Resets every adapter item's flag without redrawing, so callers must call
     * notifyDataSetChanged afterwards.
     */
    public final void clearSelection() {
        for (int i = 0; i < (adapter.getCount()); i++) {
            adapter.getItem(i).isSelected = false;
        }
    }

    /**
     * Collects the flagged items in adapter order into a new list. When nothing is selected it
     * returns an empty list, never null.
     */
    public final List<OptionItem> getSelectedItems() {
        List<OptionItem> result = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isSelected) {
                result.add(adapter.getItem(i));
            }
        }
        return result;
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(FilterSelectResultActivity.class.getName());
        Intent intent = new Intent();
        intent.putExtra("RESULT_MODEL", (Serializable) getSelectedItems());
        FilterSelectResultActivity.this.setResult(RESULT_OK, intent);

        super.finish();
        // Runs after super.finish so that the exit uses the slide-out animation instead of the
        // default one.
        overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_to_right);
    }
    @Override
    public void onPause() {
        // Each lifecycle override brackets its super call with a paired start and end trace call.
        // onStop is the exception: it traces only after super.onStop.
        ActivityInfo.pauseActivity(FilterSelectResultActivity.class.getName());
        super.onPause();
        ActivityInfo.endPauseActivity(FilterSelectResultActivity.class.getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(FilterSelectResultActivity.class.getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(FilterSelectResultActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(FilterSelectResultActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(FilterSelectResultActivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(FilterSelectResultActivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(FilterSelectResultActivity.class.getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
