/*
 * Renders a row of three sort columns (price, sales, time) and a filter button, and turns each tap
 * into request parameters on the purchase-filter activity. Each sort column keeps an int state
 * field that its click handler toggles. resetSortStates first clears all three columns, then
 * updateSortState paints the icon and text colour of the tapped column. When a listener is
 * attached, the handlers cast it to PurchaseFilterActionListener, write filterType and sortType
 * into its activity's requestParams and ask its pageLoader to refresh. The filter button instead
 * opens that activity's end drawer.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import app.sales.client.component.shop.activity.PurchaseFilterActionListener;

import lib.kit.click.ClickUtil;
import app.util2.Utils;

public class StoreFilterBar extends LinearLayout {
    public LinearLayout priceSortContainer; // 价格排序
    public ImageView priceArrowIcon;
    public TextView priceText;
    public TextView salesText;
    public TextView timeText;
    public LinearLayout salesSortContainer; // 销量排序
    public ImageView salesArrowIcon;
    public LinearLayout timeSortContainer; // 创建时间排序
    public ImageView timeArrowIcon;
    public LinearLayout filterContainer;
    public ImageView filterIcon;
    public TextView highlightText;

    /**
     * Set through setOnActionListener. Every handler casts it to PurchaseFilterActionListener, so
     * the object passed in must be one.
     */
    public OnActionListener actionListener;

    /**
     * States are 0 for the default icon in the normal colour, 1 for the up arrow and 2 for the
     * down arrow, both in orange_text. Price starts at 2 because setPriceDefaultSort runs at the
     * end of initViews.
     */
    public int priceSortState = 0; // 0 为未选中
    public int salesSortState = 0;
    public int timeSortState = 0;

    /**
     * Declares no methods; the click handlers use it only as the type they cast to
     * PurchaseFilterActionListener.
     */
    public interface OnActionListener {

    }

    public StoreFilterBar(Context context) {
        super(context);
        initViews();
    }

    public StoreFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StoreFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this. It inflates the layout into this bar, looks up the views and
     * wires the four click handlers. The lookups must come before the listeners are set and before
     * setPriceDefaultSort, which paints priceText and priceArrowIcon.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_order_filter_bar_layout, this);

        priceSortContainer = findViewById(R.id.price_sort_container_ll);
        priceArrowIcon = findViewById(R.id.arrow_iv);
        highlightText = findViewById(R.id.highlight_tv);
        priceText = findViewById(R.id.price_text_tv);
        salesText = findViewById(R.id.sales_tv);
        timeText = findViewById(R.id.time_tv);
        salesSortContainer = findViewById(R.id.sales_sort_container_ll);
        salesArrowIcon = findViewById(R.id.sales_arrow_iv);
        timeSortContainer = findViewById(R.id.time_sort_container_ll);
        timeArrowIcon = findViewById(R.id.time_arrow_iv);
        filterIcon = findViewById(R.id.filter_icon_iv);
        filterContainer = findViewById(R.id.filter_container_ll);

        // 价格排序点击事件
        priceSortContainer.setOnClickListener(v -> {
            // Clears the icons and colours of all three columns so only the tapped one ends up
            // highlighted. The other columns' state fields keep their last values, so a later tap
            // on one of them continues from there.
            resetSortStates();
            // An unselected or ascending column goes to 2, and a descending one goes to 1. With
            // the default price state of 2, the first price tap gives 1 and sends sortType true; a
            // second tap gives 2 and sends false.
            switch (priceSortState) {
                case 0:
                    priceSortState = 2;
                    break;
                case 1:
                    priceSortState = 2;
                    break;
                case 2:
                    priceSortState = 1;
                    break;
            }
            updateSortState(priceText, priceArrowIcon, priceSortState);
            if (actionListener != null) {
                PurchaseFilterActionListener listener = (PurchaseFilterActionListener) actionListener;
                // filterType names the tapped column (0 price, 1 sales, 2 time), and sortType is
                // true only for state 1. refresh(false) then reloads the list with these values.
                listener.activity.requestParams.put("filterType", 0);
                listener.activity.requestParams.put("sortType", priceSortState == 1);
                listener.activity.pageLoader.refresh(false);
            }
        });

        // 销量排序点击事件
        salesSortContainer.setOnClickListener(v -> {
            resetSortStates();
            // Same toggle as the price column, applied to salesSortState. The time column below
            // repeats it again with filterType 2.
            switch (salesSortState) {
                case 0:
                    salesSortState = 2;
                    break;
                case 1:
                    salesSortState = 2;
                    break;
                case 2:
                    salesSortState = 1;
                    break;
            }
            updateSortState(salesText, salesArrowIcon, salesSortState);
            if (actionListener != null) {
                PurchaseFilterActionListener listener = (PurchaseFilterActionListener) actionListener;
                listener.activity.requestParams.put("filterType", 1);
                listener.activity.requestParams.put("sortType", salesSortState == 1);
                listener.activity.pageLoader.refresh(false);
            }
        });

        // 上架时间排序点击事件
        timeSortContainer.setOnClickListener(v -> {
            resetSortStates();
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
            updateSortState(timeText, timeArrowIcon, timeSortState);
            if (actionListener != null) {
                PurchaseFilterActionListener listener = (PurchaseFilterActionListener) actionListener;
                listener.activity.requestParams.put("filterType", 2);
                listener.activity.requestParams.put("sortType", timeSortState == 1);
                listener.activity.pageLoader.refresh(false);
            }
        });

        // 筛选点击事件
        filterContainer.setOnClickListener(v -> {
            if (actionListener != null) {
                PurchaseFilterActionListener listener = (PurchaseFilterActionListener) actionListener;
                // Taps that ClickUtil.isFastClick(500) rejects stop here, before the keyboard is
                // hidden or the drawer opened.
                if (ClickUtil.isFastClick(500)) {
                    return;
                }
                Utils.hideKeyBoard(listener.activity);
                // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, which leaves the end drawer free
                // to be opened or closed by gesture.
                listener.activity.drawerLayout.openDrawer(Gravity.END);
                listener.activity.drawerLayout.setDrawerLockMode(0, Gravity.END);
            }
        });

        setPriceDefaultSort();
    }

    /**
     * Paints one column for a state: 0 gives the default icon with col_33 text, 1 the up icon and
     * 2 the down icon, both with orange text. Any other value leaves the views unchanged.
     */
    public final void updateSortState(TextView textView, ImageView arrowIcon, int state) {
        switch (state) {
            case 0: // 默认状态
                arrowIcon.setImageResource(R.drawable.store_sort_default_ic);
                textView.setTextColor(getContext().getResources().getColor(R.color.col_33));
                break;
            case 1:
                arrowIcon.setImageResource(R.drawable.store_sort_up_ic);
                textView.setTextColor(getContext().getResources().getColor(R.color.orange_text));
                break;
            case 2:
                arrowIcon.setImageResource(R.drawable.store_sort_down_ic);
                textView.setTextColor(getContext().getResources().getColor(R.color.orange_text));
                break;
        }
    }

    /**
     * Changes only the views, not priceSortState, salesSortState or timeSortState.
     */
    public final void resetSortStates() {
        updateSortState(priceText, priceArrowIcon, 0);
        updateSortState(salesText, salesArrowIcon, 0);
        updateSortState(timeText, timeArrowIcon, 0);
    }

    /**
     * Highlights price descending without touching the listener, so nothing is written into
     * requestParams at this point.
     */
    private void setPriceDefaultSort() {
        priceSortState = 2;
        updateSortState(priceText, priceArrowIcon, priceSortState);
    }

    /**
     * Switches the filter icon and highlightText between the active look (store_filter_1_ic,
     * orange_text) and the normal look (store_filter_ic, col_33). The sort states are not
     * affected.
     */
    public void setHighLight(boolean highLight) {
        if (highLight) {
            filterIcon.setImageResource(R.drawable.store_filter_1_ic);
            highlightText.setTextColor(this.getContext().getResources().getColor(R.color.orange_text));
        } else {
            filterIcon.setImageResource(R.drawable.store_filter_ic);
            highlightText.setTextColor(this.getContext().getResources().getColor(R.color.col_33));
        }
    }

    /**
     * Only stores the listener. The handlers read the field on each tap, so it can be replaced at
     * any time. With null, the icons still toggle but no parameters are written and no refresh is
     * requested.
     */
    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
}
