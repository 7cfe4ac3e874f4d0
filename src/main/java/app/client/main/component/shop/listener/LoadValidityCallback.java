/*
 * Refreshes the activity's validityItems from the list argument of a successful answer; the single
 * data item is ignored. The invalid type picker reads that list each time it opens.
 */
package app.client.main.component.shop.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.core.modules.base.model.BusinessValidityItem;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * The validity choices came: they replace the screen's validityItems, which the invalid type
 * picker lists; a failure shows its message.
 */
public class LoadValidityCallback implements RequestCallback<BusinessValidityItem> {

    private final BusinessValidityEditActivity activity;

    public LoadValidityCallback(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BusinessValidityItem> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, BusinessValidityItem data, List<BusinessValidityItem> list, String message, String code) {
        // The list is cleared first so reloads never duplicate entries; a null list leaves it
        // empty, and the picker then shows 暂无可选类型 instead of a dialog.
        activity.validityItems.clear();
        if (list != null) {
            activity.validityItems.addAll(list);
        }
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
