/*
 * Handles a tap on a claimable store by showing a confirmation dialog. On confirm, it sends one
 * request for that store and writes the salesman it returns onto the store item.
 * UserSession.isSingleSaler() decides both the dialog message and the request: either a
 * salesman-list request carrying the store id, or DrugstoreApi.getStoreConfig for the same id. On
 * success each callback updates the shared ClaimableStore in place and has the owning activity's
 * storeAdapter redraw. Failures, errors and raw responses are shown as toasts.
 */
package app.cert.audit;

import android.view.View;

import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.model.store.ClaimStoreList;
import app.model.store.SalesmanSimple;
import app.session.UserSession;
import app.drugstore.api.DrugstoreApi;
import app.widget.dialog.ConfirmDialog;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class ConfirmClaimClickListener implements View.OnClickListener {
    /**
     * Activity whose storeAdapter is refreshed after a successful request.
     */
    public final ClaimStoreActivity owner;
    /**
     * Store shown in the activity's list; the success callbacks write the returned salesman into
     * this object in place, which is why a plain notifyDataSetChanged is enough to show it.
     */
    public final ClaimStoreList.ClaimableStore claimInfo;

    public ConfirmClaimClickListener(ClaimStoreActivity fragment, ClaimStoreList.ClaimableStore claimableStore) {
        owner = fragment;
        claimInfo = claimableStore;
    }

    @Override
    public void onClick(View v) {
        // Each handler here pairs onClickEventEnter with onClickEventEnd at its end, so a return
        // added in between would skip the closing call.
        MethodInfo.onClickEventEnter(v, ClaimStoreActivity.class);
        ConfirmDialog confirmDialog = new ConfirmDialog(v.getContext());
        // The dialog message comes from isSingleSaler() here. The request is chosen by calling it
        // again on confirm, so a mode change while the dialog is open sends the other request.
        confirmDialog.setContent("", UserSession.isSingleSaler() ? "是否确定认领？" : "所有药店流转，导致药店接收人的当月业绩指标（含店数、现金）不足下限参考值95%的，业绩指标将刷新为下限参考值。是否确定继续转店？");
        // Cancel only dismisses the dialog; no request is sent.
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ClaimStoreActivity.class);
                confirmDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        confirmDialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ClaimStoreActivity.class);
                // Claim the store in new-store mode, otherwise transfer it
                if (UserSession.isSingleSaler()) {
                    // The salesman-list request takes a list of store ids; here it holds only this
                    // store's id.
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    ids.add(claimInfo.storeId);
                    RequestCallback callback = new RequestCallback() {
                        @Override
                        public void onSuccess(String tag, Object data, List list, String code, String message) {
                            // The cast matches SalesmanSimple.class, the response type passed to
                            // send below.
                            SalesmanSimple salesmanSimple = (SalesmanSimple) data;
                            // This branch fills the singleSales fields, while the transfer branch
                            // fills salesId and salesName instead.
                            claimInfo.singleSalesId = salesmanSimple.salesId;
                            claimInfo.singleSalesName = salesmanSimple.salesName;
                            owner.storeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String tag, String errMsg, String errCode) {
                            ToastUtil.show(errMsg);
                        }

                        @Override
                        public boolean onResponse(ApiResponse apiResponse) {
                            // Toasts the message of each raw response and returns true to the
                            // request framework.
                            ToastUtil.show(apiResponse.message);
                            return true;
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }
                    };
                    // The id list travels under the key storeIds.
                    HashMap<String, Object> params = new RequestParams();
                    params.put("storeIds", ids);
                    new ApiRequest().send(SalesmanSimple.class, ApiUrls.SALESMAN_LIST, params, callback);

                } else {
                    // Transfer mode asks for this store's config by id; the callback matches the
                    // one above except for the fields it writes.
                    DrugstoreApi.getStoreConfig(claimInfo.storeId, new RequestCallback() {
                        @Override
                        public void onSuccess(String tag, Object data, List list, String code, String message) {
                            SalesmanSimple salesmanSimple = (SalesmanSimple) data;
                            claimInfo.salesId = salesmanSimple.salesId;
                            claimInfo.salesName = salesmanSimple.salesName;
                            owner.storeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String tag, String errMsg, String errCode) {
                            ToastUtil.show(errMsg);
                        }

                        @Override
                        public boolean onResponse(ApiResponse apiResponse) {
                            ToastUtil.show(apiResponse.message);
                            return true;
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }
                    });
                }
                // The dialog closes right after the request is sent, without waiting for its
                // callback; the result shows up later as a list refresh or a toast.
                confirmDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown only after both buttons are added.
        confirmDialog.show();
        MethodInfo.onClickEventEnd();
    }
}
