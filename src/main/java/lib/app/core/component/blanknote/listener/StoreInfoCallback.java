/*
 * Applies the answer of a store lookup to the form. The stores come from the list when one is
 * present, otherwise from the single data object, and are saved on the activity. The first store
 * becomes storeValidity, its id goes into the request model and its name is written into the store
 * name field. An empty result only clears storeValidity. Both paths end by rechecking the
 * next-step button.
 */
package lib.app.core.component.blanknote.listener;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.core.modules.base.model.BusinessValidityItem;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.app.core.component.blanknote.model.StoreInfo;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store that the typed store id names: it becomes the form's store and its name fills the
 * store name field; an unknown (or partly typed) id leaves no store chosen.
 */
public final class StoreInfoCallback implements RequestCallback<StoreInfo> {
    public final BrareZoMakeComplaintActivity activity;

    public StoreInfoCallback(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreInfo data, List<StoreInfo> list, String message, String code) {
        List<StoreInfo> stores = new ArrayList<>();
        // A non-null list takes precedence over data even when the list is empty, so an empty list
        // yields no store whatever data holds.
        if (list != null) {
            stores.addAll(list);
        } else if (data != null) {
            stores.add(data);
        }
        activity.storeInfoList = stores;
        if (stores.isEmpty()) {
            // The request model's storeId keeps its old value here, and NextStepClickListener
            // sends it only while storeValidity is null.
            activity.storeValidity = null;
        } else {
            // When several stores come back, only the first is used.
            StoreInfo store = stores.get(0);
            BusinessValidityItem item = new BusinessValidityItem();
            item.name = store.storeName;
            item.value = store.storeId;
            activity.storeValidity = item;
            activity.reqModel.storeId = store.storeId;
            ((EditText) activity.findViewCached(R.id.blank_note_make_complaint_storename_input_et)).setText(store.storeName);
        }
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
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
