package app.ui.store;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;

/**
 * A search on the stores to claim: the typed name or id goes into the list's filter and the list
 * loads again from its first page.
 */
public class SearchClickListener implements View.OnClickListener {

    private final ClaimStoreActivity activity;

    public SearchClickListener(ClaimStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        activity.hideSoftInput();
        activity.requestParams.put("searchKey", activity.searchBar.getInputedSearchKey());
        activity.pageLoader.refresh(false);
    }
}
