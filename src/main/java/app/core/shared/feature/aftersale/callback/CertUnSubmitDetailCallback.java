/*
 * Fills the unsubmitted-certificate order screen from the detail request's answer. onSuccess
 * copies the detail's fields into the screen's text views and rebuilds one text row per drug. A
 * null answer changes nothing. Failures and errors both toast the message and leave the screen as
 * it was.
 */
package app.core.shared.feature.aftersale.callback;

import android.widget.TextView;

import app.common.util.ToastUtil;
import app.core.shared.feature.aftersale.model.CertUnSubmitDetail;
import cn.pelrino.salesman.component.aftersale.activity.CertificateUnSubmitDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The detail of an order held back for unsubmitted certificates has come: the screen shows its
 * state, order, store and one row per drug.
 */
public class CertUnSubmitDetailCallback implements RequestCallback<CertUnSubmitDetail> {

    private final CertificateUnSubmitDetailActivity activity;

    public CertUnSubmitDetailCallback(CertificateUnSubmitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CertUnSubmitDetail> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CertUnSubmitDetail detail, List<CertUnSubmitDetail> list, String message, String code) {
        // Returning on a null detail keeps whatever the screen showed before, including any
        // earlier drug rows.
        if (detail == null) {
            return;
        }
        activity.statusText.setText(detail.statusStr);
        activity.amountText.setText(detail.orderCash);
        activity.dateText.setText(detail.orderTime);
        activity.storeNameText.setText(detail.storeName);
        activity.orderIdText.setText("订单ID：" + detail.orderId);
        activity.phoneText.setText(detail.phone);
        activity.addressText.setText(detail.address);
        activity.remarkText.setText(detail.orderSn);
        activity.noteText.setText(detail.totalCost);
        // Clearing the container first makes a repeated answer replace the rows instead of adding
        // more below them.
        activity.itemsLayout.removeAllViews();
        // A null drug list leaves the container empty after the clear.
        if (detail.drugs != null) {
            for (CertUnSubmitDetail.Drug drug : detail.drugs) {
                TextView row = new TextView(activity);
                // Each row is the drug name, two spaces, "x" and the amount. For example, name "A"
                // with amount 2 gives "A  x2".
                row.setText(drug.drugName + "  x" + drug.amount);
                activity.itemsLayout.addView(row);
            }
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
