package app.main.core.module.shop.listener;

import app.main.core.common.bridge.AreaApi;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * A development proof was submitted for a store: the list reloads, so the store's new state shows.
 */
public class SubmitProofHandler implements AreaApi.Handler {

    private final DevelopNewStoreListActivity activity;

    public SubmitProofHandler(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data) {
        DevelopNewStoreListActivity.reloadFromActivity(activity);
    }
}
