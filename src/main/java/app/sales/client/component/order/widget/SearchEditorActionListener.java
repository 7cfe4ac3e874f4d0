package app.sales.client.component.order.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.pelrino.salesman.component.order.widget.OrderManagerNavigationBar;

/**
 * The keyboard's search key on the order search bar searches as its search button does.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final OrderManagerNavigationBar bar;

    public SearchEditorActionListener(OrderManagerNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bar.searchButton.performClick();
            return true;
        }
        return false;
    }
}
