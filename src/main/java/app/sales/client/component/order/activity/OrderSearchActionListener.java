package app.sales.client.component.order.activity;

import cn.pelrino.salesman.component.order.widget.OrderManagerNavigationBar;

/**
 * Hears the order search bar's search: the keyword typed (never empty).
 */
public interface OrderSearchActionListener extends OrderManagerNavigationBar.OnActionListener {
    void onSearch(String key);
}
