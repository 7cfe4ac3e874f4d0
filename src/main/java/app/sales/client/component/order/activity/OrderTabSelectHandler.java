package app.sales.client.component.order.activity;

import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.widget.OrderFilterFourTabLayout;

/**
 * The order manager's four status tabs (待付款, 处理中, 已完成, 已取消): the chosen tab's position
 * (under the key the screen restores it from) and its order status (the filter drawer's "status")
 * go into the list's filter, a cleared tab takes them out, and the list reloads.
 */
public class OrderTabSelectHandler implements OrderFilterFourTabLayout.OnTabSelectListener {

    private static final String POSITION_KEY = "FILTER_FOUR_TAB_LAYOUT_POSITION";
    /** The order status of each tab (9: unpaid, the status whose row hides the pay time). */
    private static final int[] STATUSES = {9, 2, 1, 3};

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
            activity.filterMap.put("status", STATUSES[position]);
        } else {
            activity.filterMap.remove(POSITION_KEY);
            activity.filterMap.remove("status");
        }
        OrderManagerActivity.refreshOrders(activity);
    }
}
