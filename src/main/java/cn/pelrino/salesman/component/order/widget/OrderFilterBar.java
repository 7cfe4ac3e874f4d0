/*
 * A sort bar for the order list with three buttons: time, amount and status. Each button keeps a
 * state: 0 is unsorted, 1 is ascending, 2 is descending, and status uses only 0 and 2. A tap
 * advances the tapped button's state and zeroes the other two. updateSortIcons then redraws all
 * three. If a listener is set, it is cast to OrderSortActionListener, orderField and orderType are
 * written into its activity's filterMap, and OrderManagerActivity.refreshOrders reloads.
 * setSortStates changes only the display and state, without touching the map or reloading.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sales.client.component.order.activity.OrderSortActionListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;

public class OrderFilterBar extends LinearLayout {

    public LinearLayout timeLayout;
    public LinearLayout amountLayout;
    public LinearLayout statusLayout;
    public ImageView timeIcon;
    public ImageView amountIcon;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView amountText;
    public TextView timeText;

    /**
     * The state codes are 0 for none, 1 for ascending (sort_up) and 2 for descending (sort_down).
     * After any tap, at most one of the three is non-zero.
     */
    public int timeSortState = 0;
    public int amountSortState = 0;
    public int statusSortState = 0;

    public OnSortChangeListener sortListener;

    public OrderFilterBar(Context context) {
        super(context);
        initViews();
    }

    public OrderFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Resets every icon and label to the default first. Only a state of exactly 1 or 2 then gets
     * highlighted, and any other value shows as default.
     */
    public void updateSortIcons() {
        //初始化图标状态
        timeIcon.setImageResource(R.drawable.sort_default);
        amountIcon.setImageResource(R.drawable.sort_default);
        statusIcon.setImageResource(R.drawable.status_default);

        statusText.setTextColor(getContext().getResources().getColor(R.color.deep_text_color));
        amountText.setTextColor(getContext().getResources().getColor(R.color.deep_text_color));
        timeText.setTextColor(getContext().getResources().getColor(R.color.deep_text_color));
        switch (timeSortState) {
            case 1:
                //升序
                timeIcon.setImageResource(R.drawable.sort_up);
                timeText.setTextColor(getContext().getResources().getColor(R.color.support_text_color));
                break;
            case 2:
                //降序
                timeIcon.setImageResource(R.drawable.sort_down);
                timeText.setTextColor(getContext().getResources().getColor(R.color.support_text_color));
                break;
        }
        switch (amountSortState) {
            case 1:
                //升序
                amountIcon.setImageResource(R.drawable.sort_up);
                amountText.setTextColor(getContext().getResources().getColor(R.color.support_text_color));
                break;
            case 2:
                //降序
                amountIcon.setImageResource(R.drawable.sort_down);
                amountText.setTextColor(getContext().getResources().getColor(R.color.support_text_color));
                break;
        }
        // Status has a single highlighted form, for state 2. A status state of 1 renders the same
        // as 0.
        if (statusSortState == 2) {
            statusIcon.setImageResource(R.drawable.status_arrow);
            statusText.setTextColor(getContext().getResources().getColor(R.color.support_text_color));
        }
    }

    /**
     * Sets all three states at once and redraws. It makes no listener call and no filterMap
     * change, so it alters the display without a reload.
     */
    public void setSortStates(int timeState, int amountState, int statusState) {
        timeSortState = timeState;
        amountSortState = amountState;
        statusSortState = statusState;
        updateSortIcons();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_manager_bar, this);
        timeLayout = (LinearLayout)findViewById(R.id.time_sort);
        timeIcon = (ImageView)findViewById(R.id.time_sort_icon);

        amountLayout = (LinearLayout)findViewById(R.id.amount_sort);
        amountIcon = (ImageView)findViewById(R.id.amount_sort_icon);
        timeText = (TextView)findViewById(R.id.time_sort_text);
        amountText = (TextView)findViewById(R.id.amount_sort_text);

        statusLayout = (LinearLayout)findViewById(R.id.status_sort);
        statusText = (TextView)findViewById(R.id.status_sort_text);
        statusIcon = (ImageView)findViewById(R.id.status_sort_icon);

        // The time state cycles 0 → 2 → 1 → 2 → 1. The first tap gives descending, and tapping
        // never brings it back to 0.
        timeLayout.setOnClickListener(v -> {
            switch (timeSortState) {
                case 0:
                    timeSortState = 2;
                    break;
                case 1:
                    timeSortState = 2;
                    break;
                case 2:
                    timeSortState = 1;
                    break;
            }
            // Zeroing the other two states keeps a single active sort on screen, matching the
            // single orderField written below.
            amountSortState = 0;
            statusSortState = 0;
            updateSortIcons();
            if(sortListener != null) {
                // The cast requires the listener to be an OrderSortActionListener. Any other
                // OnSortChangeListener throws ClassCastException on tap.
                OrderSortActionListener actionListener = (OrderSortActionListener) sortListener;
                // The orderField codes used here are 1 for time, 2 for amount and 3 for status.
                actionListener.activity.filterMap.put("orderField", 1);
                // orderType is true only for ascending (state 1). After the switch the state is 1
                // or 2, so the 0 branch maps to false but is not reached by a tap.
                if (timeSortState == 1) {
                    actionListener.activity.filterMap.put("orderType", true);
                } else if (timeSortState == 2 || timeSortState == 0) {
                    actionListener.activity.filterMap.put("orderType", false);
                }
                OrderManagerActivity.refreshOrders(actionListener.activity);
            }
        });

        // Amount uses the same 0 → 2 → 1 → 2 cycle as time, then clears the other two states.
        amountLayout.setOnClickListener(v -> {
            switch (amountSortState) {
                case 0:
                    amountSortState = 2;
                    break;
                case 1:
                    amountSortState = 2;
                    break;
                case 2:
                    amountSortState = 1;
                    break;
            }

            timeSortState = 0;
            statusSortState = 0;
            updateSortIcons();
            if(sortListener != null) {
                OrderSortActionListener actionListener = (OrderSortActionListener) sortListener;
                actionListener.activity.filterMap.put("orderField", 2);
                if (amountSortState == 1) {
                    actionListener.activity.filterMap.put("orderType", true);
                } else if (amountSortState == 2 || amountSortState == 0) {
                    actionListener.activity.filterMap.put("orderType", false);
                }
                OrderManagerActivity.refreshOrders(actionListener.activity);
            }
        });

        statusLayout.setOnClickListener(v -> {
            // Status toggles between 0 and 2. A state of 1, which only setSortStates can set,
            // matches no case and stays 1.
            switch (statusSortState) {
                case 0:
                    statusSortState = 2;
                    break;
                case 2:
                    statusSortState = 0;
                    break;
            }
            timeSortState = 0;
            amountSortState = 0;
            updateSortIcons();
            if(sortListener != null) {
                OrderSortActionListener actionListener = (OrderSortActionListener) sortListener;
                // Written before the branch. Turning status off removes it again below, so the map
                // ends with no sort keys.
                actionListener.activity.filterMap.put("orderField", 3);
                // When status is toggled off, both sort params are removed so the request carries
                // no sort.
                if (statusSortState == 2) {
                    actionListener.activity.filterMap.put("orderType", false);
                } else if (statusSortState == 0) {
                    actionListener.activity.filterMap.remove("orderField");
                    actionListener.activity.filterMap.remove("orderType");
                }
                OrderManagerActivity.refreshOrders(actionListener.activity);
            }
        });
    }

    /**
     * The parameter type accepts any OnSortChangeListener, but taps cast it to
     * OrderSortActionListener.
     */
    public void setOnActionListener(OnSortChangeListener listener) {
        sortListener = listener;
    }

    /**
     * Declares no methods. The listener is only a type here and is cast to OrderSortActionListener
     * on each tap.
     */
    public interface OnSortChangeListener {

    }
}
