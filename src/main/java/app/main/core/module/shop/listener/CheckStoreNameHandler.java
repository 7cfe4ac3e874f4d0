package app.main.core.module.shop.listener;

import app.main.core.common.bridge.AreaApi;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * A store name to check (when a store is added): the list is searched for it, so a store already being developed shows.
 */
public class CheckStoreNameHandler implements AreaApi.Handler {

    private final DevelopNewStoreListActivity activity;

    public CheckStoreNameHandler(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data) {
        if (data == null) {
            return;
        }
        activity.searchKeyword = data.toString();
        activity.filterMap.put("keyword", activity.searchKeyword);
        DevelopNewStoreListActivity.reloadFromActivity(activity);
    }
}
