/*
 * Applies a loaded block list to the activity's adapter through its adapter field, replacing all
 * rows; failures only show a toast.
 */
package app.business.callback;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.BlockListResp;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessScopeListActivity;

/**
 * The business scope list's answer: its blocks replace the list's rows; a failure shows its
 * message.
 */
public class BusinessScopeListCallback implements RequestCallback<BlockListResp> {

    private final BusinessScopeListActivity activity;

    public BusinessScopeListCallback(BusinessScopeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BlockListResp> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, BlockListResp data, List<BlockListResp> list, String message, String code) {
        // Clearing before the null check means a null answer or a null blockList empties the list
        // instead of keeping the old rows.
        activity.adapter.dataList.clear();
        if (data != null && data.blockList != null) {
            activity.adapter.dataList.addAll(data.blockList);
        }
        // Unlike the history callback, this shows no empty view; an empty answer just leaves no
        // rows.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
