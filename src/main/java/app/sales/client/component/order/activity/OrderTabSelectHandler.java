package app.sales.client.component.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.OrderFilterFourTabLayout;

/**
 * The order manager's four filter tabs: the chosen tab's position goes into the list's filter
 * (under the key the screen restores it from), a cleared tab takes it out, and the list reloads.
 */
public class OrderTabSelectHandler implements OrderFilterFourTabLayout.OnTabSelectListener {

    private static final String POSITION_KEY = "FILTER_FOUR_TAB_LAYOUT_POSITION";

    public final OrderManagerActivity activity;

    public OrderTabSelectHandler(OrderManagerActivity activity) {
        this.activity = activity;
    }

    public void onFirstTabChange(boolean selected) {
        onTabChange(0, selected);
    }

    public void onSecondTabChange(boolean selected) {
        onTabChange(1, selected);
    }

    public void onThirdTabChange(boolean selected) {
        onTabChange(2, selected);
    }

    public void onFourthTabChange(boolean selected) {
        onTabChange(3, selected);
    }

    @SuppressWarnings("unchecked")
    private void onTabChange(int position, boolean selected) {
        if (selected) {
            activity.filterMap.put(POSITION_KEY, position);
        } else {
            activity.filterMap.remove(POSITION_KEY);
        }
        OrderManagerActivity.refreshOrders(activity);
    }
}
