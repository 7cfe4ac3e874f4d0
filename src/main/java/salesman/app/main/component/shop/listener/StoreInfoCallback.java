/*
 * Fills the store detail header from a store info response. It sets the name in two views, the
 * address in two, the salesman, the type, the level tag and a rebuilt row of tags. It also shows
 * the coupon bag entry when the status is 1, and stores the object and the user count on the
 * activity. Every path past the finishing check hides the loading indicator, and failures and
 * errors toast their message.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import app.model.store.StoreInfo;
import app.util.AppUtils;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's information came: the header shows its name, address, salesman, type and tags, the staff label its user count, and the coupon bag entry keeps it.
 */
public class StoreInfoCallback implements RequestCallback<StoreInfo> {

    private final StoreDetailActivity activity;

    public StoreInfoCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreInfo data, List<StoreInfo> list, String message, String code) {
        // This check runs before hideLoading, so a closing screen is not touched at all.
        if (activity.isFinishing()) {
            return;
        }
        // Loading is hidden even when the body is null, so the indicator never stays after an
        // empty answer.
        activity.hideLoading();
        if (data == null) {
            return;
        }
        // The whole info object stays on the activity for the coupon bag entry to use later.
        activity.couponBagInfo = data;
        activity.storeNameText.setText(data.fullName);
        activity.titleText.setText(data.fullName);
        activity.addressText.setText(data.address);
        activity.storeAddressText.setText(data.address);
        activity.ownerText.setText(data.salesmenUname);
        activity.licenseText.setText(data.storeTypeName);
        activity.userTagView.setLevelText(data.storeTag);
        // The old tags are removed first, so a repeated response does not add its tags twice.
        activity.tagFlowLayout.removeAllViews();
        if (data.storeTagList != null) {
            for (String tag : data.storeTagList) {
                activity.tagFlowLayout.addView(AppUtils.createTagView(activity, tag, null));
            }
        }
        // Only an exact 1 shows the entry. The null check comes first so that a missing status
        // hides it instead of failing on unboxing.
        activity.couponBagLayout.setVisibility(data.couponBagStatus != null && data.couponBagStatus == 1 ? View.VISIBLE : View.GONE);
        // The count must be stored before updateStaffCount, which reads it from the activity.
        activity.staffCount = data.storeUserCount;
        activity.updateStaffCount();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        activity.hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        // Unlike the other store callbacks, an error here also hides loading and toasts, so the
        // screen never stays blocked.
        activity.hideLoading();
        ToastUtil.show(message);
    }
}
