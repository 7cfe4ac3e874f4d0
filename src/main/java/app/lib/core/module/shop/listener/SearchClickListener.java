package app.lib.core.module.shop.listener;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;

/**
 * A search on the group-buy list: the typed drug goes into the list's filter and the list loads
 * again from its first page.
 */
public class SearchClickListener implements View.OnClickListener {

    private final TeamBuyActivity activity;

    public SearchClickListener(TeamBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        activity.hideSoftInput();
        activity.requestParams.put("keyword", activity.searchBar.getInputedSearchKey());
        activity.listRefresh.refresh(false);
    }
}
