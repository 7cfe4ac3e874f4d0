package app.lib.core.module.shop.listener;

import app.main.core.base.list.PageLoader;
import app.model.store.GrouponItem;

import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;

import java.util.List;

import lib.framework.net.response.ApiResponse;

/**
 * A page of the group-buy list came: it goes to the list's pager (an empty page when none came).
 */
public class GrouponDataCallback extends PageLoader.PageRequestCallback<GrouponItem, GrouponItem> {

    private final TeamBuyActivity activity;

    @SuppressWarnings("unchecked")
    public GrouponDataCallback(TeamBuyActivity activity, PageLoader.PageLoadCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<GrouponItem> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    protected List<GrouponItem> pageItems(GrouponItem data, List<GrouponItem> list) {
        return list;
    }
}
