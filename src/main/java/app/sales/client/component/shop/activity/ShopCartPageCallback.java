/*
 * Passes one page of the cart's drugs to a PageLoader: the activity's loading ends in onResponse
 * rather than in each outcome, and the pager gets either the page's drugs or, from onFailure or
 * onError, the message.
 */
package app.sales.client.component.shop.activity;

import app.common.util.ToastUtil;
import app.main.core.base.list.PageLoader;
import app.model.store.DrugCardInfo;
import app.model.store.DrugCardListResp;

import cn.pelrino.salesman.component.shop.activity.ShopCartTypeActivity;

import java.util.ArrayList;
import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A page of the cart's drugs came: its drugCardInfos go to the list's pager (an empty page when
 * none came).
 */
public class ShopCartPageCallback implements RequestCallback<DrugCardListResp> {

    private final ShopCartTypeActivity activity;
    private final PageLoader.PageLoadCallback callback;

    public ShopCartPageCallback(ShopCartTypeActivity activity, PageLoader.PageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean onResponse(ApiResponse<DrugCardListResp> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String url, DrugCardListResp data, List<DrugCardListResp> list, String message, String code) {
        // A null answer or null drugCardInfos becomes an empty list, so the pager is still told of
        // a page, one holding nothing.
        List<DrugCardInfo> drugs = data == null || data.drugCardInfos == null ? new ArrayList<>() : data.drugCardInfos;
        callback.onDataLoaded(drugs);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
        callback.onError(message);
    }

    @Override
    public void onError(String message) {
        // Unlike onFailure, no toast here; the message goes to the pager alone.
        callback.onError(message);
    }
}
