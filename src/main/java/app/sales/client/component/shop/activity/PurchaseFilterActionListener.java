package app.sales.client.component.shop.activity;

import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;
import cn.pelrino.salesman.component.shop.widgets.StoreFilterBar;

/**
 * The purchasing stores' filter bar listener: it holds the list screen, whose request map, pager
 * and drawer the bar's sort and filter taps use.
 */
public class PurchaseFilterActionListener implements StoreFilterBar.OnActionListener {

    public final PurchaseStoreActivity activity;

    public PurchaseFilterActionListener(PurchaseStoreActivity activity) {
        this.activity = activity;
    }
}
