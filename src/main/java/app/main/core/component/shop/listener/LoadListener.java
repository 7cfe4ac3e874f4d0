/*
 * Rebuilds the certificate screen from a store-certificate answer, then sends a second request for
 * the certificate types. onSuccess resets the three slot items and clears the grid list, then
 * sorts each paper by picTitleId. It then shows or hides each slot and sets the empty view. Only
 * after that does it call loadCertTypes, whose success stores certTypeData and lets the activity
 * add the add button. Both requests report a failure or error as a toast. SubmitListener uses this
 * listener again to reload after a save.
 */
package app.main.core.component.shop.listener;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.BusinessApi;
import app.model.store.CertPaper;
import app.model.store.CertTypeListResp;
import app.model.store.StoreCertStatus;
import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * The store's certificates came: the GSP (picTitleId 3), food (10) and receiving (23) ones go to
 * their fixed slots (a slot without one stays hidden), the others fill the grid; then the
 * certificate types load, and the grid gets its add button while a type can still be added. The
 * empty view shows when the store has no certificate. A failure shows its message.
 */
public class LoadListener implements RequestCallback<StoreCertStatus> {

    private final CertAllActivity activity;

    public LoadListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreCertStatus> response) {
        // Both loading indicators are hidden here rather than in each outcome callback.
        activity.hideLoading();
        activity.views.loadingView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onSuccess(String url, StoreCertStatus data, List<StoreCertStatus> list, String message, String code) {
        // The old items are cleared first, so a reload never keeps a slot item or grid entry that
        // the new answer lacks.
        activity.storeRequest = data;
        activity.licenseItem = null;
        activity.foodItem = null;
        activity.receiveItem = null;
        activity.certAdapter.dataSource.clear();
        if (data != null && data.storePaperInfos != null) {
            for (CertPaper paper : data.storePaperInfos) {
                // Null entries are skipped. A later paper with the same picTitleId replaces an
                // earlier one: two papers with id 10 leave only the second as foodItem.
                if (paper == null) {
                    continue;
                }
                if (paper.picTitleId == 3) {
                    activity.licenseItem = paper;
                } else if (paper.picTitleId == 10) {
                    activity.foodItem = paper;
                } else if (paper.picTitleId == 23) {
                    activity.receiveItem = paper;
                } else {
                    activity.certAdapter.dataSource.add(paper);
                }
            }
        }
        showSlot(activity.views.gpsCertLayout, activity.licenseItem);
        showSlot(activity.views.foodCertLayout, activity.foodItem);
        showSlot(activity.views.receiveCertLayout, activity.receiveItem);
        // The grid redraws once, after the whole list is rebuilt. The add button comes later,
        // because it depends on the types loaded below.
        activity.certAdapter.notifyDataSetChanged();
        // The view is empty only when no slot item and no grid paper arrived. A null answer or a
        // null list lands here with the empty view shown.
        boolean empty = activity.licenseItem == null && activity.foodItem == null && activity.receiveItem == null
                && activity.certAdapter.dataSource.isEmpty();
        activity.views.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);

        // The type request is sent only from a successful certificate answer, so a failed first
        // request leaves certTypeData as it was.
        BusinessApi.loadCertTypes(activity.storeId, new RequestCallback<CertTypeListResp>() {
            @Override
            public boolean onResponse(ApiResponse<CertTypeListResp> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, CertTypeListResp types, List<CertTypeListResp> list, String message, String code) {
                // A null type answer becomes an empty CertTypeListResp, so certTypeData is
                // non-null after this and ItemClickListener's null check passes.
                activity.certTypeData = types != null ? types : new CertTypeListResp();
                CertAllActivity.ensureAddButton(activity);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * A slot with no paper is hidden and its model is not touched. A shown slot always gets the
     * current paper.
     */
    private static void showSlot(StoreCertAddLayout slot, CertPaper paper) {
        if (paper == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        slot.setVisibility(View.VISIBLE);
        slot.setCertModel(paper);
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
