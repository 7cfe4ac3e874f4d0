/*
 * A sort bar with a time tab, a status tab and a reset area, each reporting to an optional
 * OnActionListener. A tab click first paints both tabs in the default look, then advances the
 * clicked tab's stored state. It then paints only that tab and reports the new state, so just one
 * tab looks active at a time. The two state fields are kept separately: greying out a tab does not
 * reset its stored state. updateTabState is the single place that maps a state to an arrow icon
 * and a label color.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

public class ShopCartFilterBar extends LinearLayout {

    public LinearLayout timeSortContainer;
    public LinearLayout statusSortContainer;
    public LinearLayout resetContainer;

    public ImageView timeArrow;
    public ImageView statusArrow;
    public ImageView highLightIcon;

    public TextView timeLabel;
    public TextView statusLabel;

    /**
     * Sort states passed both to updateTabState and to the listener callbacks.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_UP = 1;
    public static final int SORT_DOWN = 2;

    /**
     * The time tab starts descending and initView paints it that way; the status tab starts at
     * default.
     */
    public int timeSortState = SORT_DOWN;
    public int statusSortState = SORT_DEFAULT;

    public interface OnActionListener {
        void onReset();

        void onTimeSortChanged(int sortType);

        void onStatusSortChanged(int sortType);
    }

    public OnActionListener actionListener;

    public ShopCartFilterBar(Context context) {
        super(context);
        initView();
    }

    public ShopCartFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopCartFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shop_widget_cart_filter_bar, this);
        timeSortContainer = findViewById(R.id.ll_filter_first);
        timeArrow = findViewById(R.id.iv_arrow_first);
        timeLabel = findViewById(R.id.tv_label_time);
        statusLabel = findViewById(R.id.tv_label_status);
        statusSortContainer = findViewById(R.id.sort_status);
        statusArrow = findViewById(R.id.status_arrow);
        highLightIcon = findViewById(R.id.iv_highlight);
        resetContainer = findViewById(R.id.sort_container);

        timeSortContainer.setOnClickListener(view -> {
            updateTabState(timeLabel, timeArrow, SORT_DEFAULT);
            updateTabState(statusLabel, statusArrow, SORT_DEFAULT);

            // From SORT_DEFAULT or SORT_UP the state goes to SORT_DOWN, and from SORT_DOWN it goes
            // to SORT_UP. Example: starting at the initial SORT_DOWN, three clicks give UP, DOWN,
            // UP.
            switch (timeSortState) {
                case SORT_DEFAULT: {
                    timeSortState = SORT_DOWN;
                    break;
                }
                case SORT_UP: {
                    timeSortState = SORT_DOWN;
                    break;
                }
                case SORT_DOWN: {
                    timeSortState = SORT_UP;
                    break;
                }
            }

            updateTabState(timeLabel, timeArrow, timeSortState);

            if (actionListener != null) {
                actionListener.onTimeSortChanged(timeSortState);
            }
        });

        statusSortContainer.setOnClickListener(view -> {
            updateTabState(timeLabel, timeArrow, SORT_DEFAULT);
            updateTabState(statusLabel, statusArrow, SORT_DEFAULT);
            // Same cycle as the time tab: DEFAULT goes to DOWN on the first click, then the state
            // alternates UP and DOWN. It never returns to DEFAULT, so after a time-tab click the
            // next status click continues from its stored value, for example DOWN becomes UP.
            switch (statusSortState) {
                case SORT_DEFAULT: {
                    statusSortState = SORT_DOWN;
                    break;
                }
                case SORT_DOWN: {
                    statusSortState = SORT_UP;
                    break;
                }
                case SORT_UP: {
                    statusSortState = SORT_DOWN;
                    break;
                }
            }

            updateTabState(statusLabel, statusArrow, statusSortState);
            if (actionListener != null) {
                actionListener.onStatusSortChanged(statusSortState);
            }
        });

        // Only forwards the event; the bar's own sort states and colors stay as they are.
        resetContainer.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onReset();
            }
        });

        // Paints the initial time state; the status tab keeps whatever look the layout gives it.
        updateTabState(timeLabel, timeArrow, timeSortState);
    }

    /**
     * DEFAULT shows ic_sort with the third_text color, while DOWN and UP show their arrows in
     * color_blue. Any other value changes nothing.
     */
    public final void updateTabState(TextView label, ImageView arrow, int state) {
        switch (state) {
            case SORT_DEFAULT: {
                arrow.setImageResource(R.drawable.ic_sort);
                label.setTextColor(getContext().getResources().getColor(R.color.third_text));
                break;
            }
            case SORT_DOWN: {
                arrow.setImageResource(R.drawable.ic_sort_down);
                label.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                break;
            }
            case SORT_UP: {
                arrow.setImageResource(R.drawable.ic_sort_up);
                label.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                break;
            }
        }
    }

    /**
     * Swaps only the icon; no label color changes here.
     */
    public void setHighLight(boolean isHighLight) {
        if (isHighLight) {
            highLightIcon.setImageResource(R.drawable.ic_lanzi);
        } else {
            highLightIcon.setImageResource(R.drawable.ic_bill);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }
}
