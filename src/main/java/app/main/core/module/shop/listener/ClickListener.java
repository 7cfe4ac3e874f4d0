package app.main.core.module.shop.listener;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * The empty list's clear-search button: the search key is dropped and the list reloads.
 */
public class ClickListener implements View.OnClickListener {

    private final DevelopNewStoreListActivity activity;

    public ClickListener(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchKeyword = "";
        activity.filterMap.remove("keyword");
        DevelopNewStoreListActivity.reloadFromActivity(activity);
    }
}
