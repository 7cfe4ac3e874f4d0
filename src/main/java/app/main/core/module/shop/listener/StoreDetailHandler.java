package app.main.core.module.shop.listener;

import app.main.core.common.bridge.AreaApi;
import app.util.AppUtils;

import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;

/**
 * A new store's detail is asked for (its store id as data): the store's detail page opens.
 */
public class StoreDetailHandler implements AreaApi.Handler {

    private final DevelopNewStoreListActivity activity;

    public StoreDetailHandler(DevelopNewStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data) {
        if (data == null) {
            return;
        }
        try {
            AppUtils.openStoreDetail(activity, Integer.parseInt(data.toString().trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
