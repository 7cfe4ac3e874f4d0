package salesman.app.core.component.urgedelivery.fragment;

import android.os.Bundle;
import android.view.View;

import app.filter.store.StoreFilterFragment;
import app.sales.client.base.constant.PageType;

/**
 * The filter panel of the urge-delivery order list: the store filter panel for the order pages
 * (its filter options come from the server by page type), working on the list's query map (the
 * "EXTRA_FILTER_MAP" argument). Its listener hears a confirm or a reset.
 */
public class UrgeDeliveryFilterFragment extends StoreFilterFragment {

    public StoreFilterFragment.FilterCallback getFilterListener() {
        return filterCallback;
    }

    public void setFilterListener(StoreFilterFragment.FilterCallback listener) {
        filterCallback = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.getSerializable("EXTRA_PAGE_TYPE") == null) {
            args.putSerializable("EXTRA_PAGE_TYPE", PageType.PAGE_ORDER_MANAGER);
        }
        super.onViewCreated(view, savedInstanceState);
    }
}
