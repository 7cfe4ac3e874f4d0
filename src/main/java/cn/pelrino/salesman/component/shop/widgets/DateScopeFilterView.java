/*
 * Shows three mutually exclusive day-range toggles (30, 60 and 90 days) inflated from a layout,
 * and reports a new selection to an optional listener. The three click handlers follow one
 * pattern: clear the other buttons, toggle the clicked one, then call onDaysSelected with its day
 * count only if it ended up checked. filterButtons holds the buttons in 30, 60, 90 order, and
 * getFilterDays relies on that order to turn the checked position back into days. Clicking the
 * already checked button unchecks it, so it is possible for no range to be selected.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

import cn.pelrino.salesman.R;

public class DateScopeFilterView extends LinearLayout {

    public CheckedTextView thirtyDayButton;
    public CheckedTextView sixtyDayButton;
    public CheckedTextView ninetyDayButton;
    public OnDaysFilterListener daysFilterListener;
    /**
     * Order matters: getFilterDays turns a position in this list into days, so the buttons must
     * stay added as 30, 60, 90.
     */
    public List<CheckedTextView> filterButtons = new ArrayList<>();

    public DateScopeFilterView(Context context) {
        super(context);
        initView();
    }

    public DateScopeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateScopeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor. The buttons must be in filterButtons before any handler runs,
     * since uncheckOthers walks that list. The closing performClick checks the 30-day button as
     * the default. No listener can be set yet at that point, so the default selection produces no
     * onDaysSelected call.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shop_widget_date_scope_filter, this);
        thirtyDayButton = findViewById(R.id.btn_thirty_day);
        sixtyDayButton = findViewById(R.id.btn_sixty_day);
        ninetyDayButton = findViewById(R.id.btn_ninety_day);

        filterButtons.add(thirtyDayButton);
        filterButtons.add(sixtyDayButton);
        filterButtons.add(ninetyDayButton);

        thirtyDayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DateScopeFilterView.class);
                // An already checked button skips clearing the others; the toggle below then
                // unchecks it, which leaves nothing selected and notifies no one.
                if (thirtyDayButton.isChecked()) {
                    //do nothing
                } else {
                    uncheckOthers(filterButtons, thirtyDayButton);
                }

                // Example: 60 is checked and 30 is clicked. The step above clears 60, 30 flips to
                // checked here, and the listener below receives 30.
                thirtyDayButton.toggle();

                if (thirtyDayButton.isChecked()) {
                    if (daysFilterListener != null) {
                        daysFilterListener.onDaysSelected(30);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        sixtyDayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DateScopeFilterView.class);
                if (sixtyDayButton.isChecked()) {
                    //do nothing
                } else {
                    uncheckOthers(filterButtons, sixtyDayButton);
                }

                sixtyDayButton.toggle();

                if (sixtyDayButton.isChecked()) {
                    if (daysFilterListener != null) {
                        daysFilterListener.onDaysSelected(60);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        ninetyDayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DateScopeFilterView.class);
                if (ninetyDayButton.isChecked()) {
                    //do nothing
                } else {
                    uncheckOthers(filterButtons, ninetyDayButton);
                }

                ninetyDayButton.toggle();

                if (ninetyDayButton.isChecked()) {
                    if (daysFilterListener != null) {
                        daysFilterListener.onDaysSelected(90);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //default status
        thirtyDayButton.performClick();

    }

    /**
     * Maps the first checked button's position in filterButtons to days: index 0 gives 30, index 1
     * gives 60 and index 2 gives 90. Returns 0 when none is checked, which happens after the
     * selected button is clicked a second time.
     */
    public int getFilterDays() {
        for(int i = 0; i < filterButtons.size(); ++i) {
            if(filterButtons.get(i).isChecked()) {
                if (i == 0) {
                    return 30;
                } else if (i == 1) {
                    return 60;
                } else if (i == 2) {
                    return 90;
                }
            }
        }

        return 0;
    }

    /**
     * Unchecks every button except current, compared by reference. Calling setChecked fires no
     * click handler, so no listener calls result from this.
     */
    private void uncheckOthers(List<CheckedTextView> others, CheckedTextView current) {
        for (CheckedTextView other : others) {
            if (other == current) {
                continue;
            }
            other.setChecked(false);
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one. Passing null stops
     * notifications, since every handler null-checks this field.
     */
    public void setOnDaysFilter(OnDaysFilterListener listener) {
        daysFilterListener = listener;
    }

    public interface OnDaysFilterListener {
        void onDaysSelected(int days);
    }
}
