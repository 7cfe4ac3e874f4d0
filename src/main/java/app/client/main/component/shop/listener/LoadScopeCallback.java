/*
 * Handles the business scope load. onSuccess stores the block on the activity, replaces the
 * adapter's options and fills the page views from the block and its first certificate. onFailure
 * and onError toast the message. onResponse returns true and touches no loading state.
 */
package app.client.main.component.shop.listener;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.CertBlockInfo;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessScopeSubmitActivity;

/**
 * The business scope block came: it is kept as the screen's scopeInfo, its options fill the list,
 * and its first certificate shows (name, number, expiry and photo); a failure shows its message.
 */
public class LoadScopeCallback implements RequestCallback<CertBlockInfo> {

    private final BusinessScopeSubmitActivity activity;

    public LoadScopeCallback(BusinessScopeSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CertBlockInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CertBlockInfo data, List<CertBlockInfo> list, String message, String code) {
        // A null block leaves the previous scopeInfo, list and views as they were.
        if (data == null) {
            return;
        }
        activity.scopeInfo = data;
        // The list is cleared before adding, so a second load replaces the options instead of
        // doubling them; a null option list leaves the list empty.
        activity.adapter.dataList.clear();
        if (data.bsOptionList != null) {
            activity.adapter.dataList.addAll(data.bsOptionList);
        }
        activity.adapter.notifyDataSetChanged();
        BusinessScopeSubmitActivity.PageViews views = activity.views;
        views.titleText.setText(data.blockName);
        // With no certificate the header is hidden and nothing below runs, so the certificate
        // views keep what they had.
        if (data.bsCertList == null || data.bsCertList.isEmpty()) {
            views.headerView.setVisibility(View.GONE);
            return;
        }
        CertBlockInfo.BlockCert cert = data.bsCertList.get(0);
        views.nameText.setText(cert.certName);
        views.typeText.setText(cert.showPermanent ? "可长期有效" : "");
        // An empty label falls back to 证号; the label and its input share one visibility, taken
        // from certNoShow.
        views.numberText.setText(TextUtils.isEmpty(cert.certNoName) ? "证号" : cert.certNoName);
        int numberVisibility = cert.certNoShow ? View.VISIBLE : View.GONE;
        views.numberText.setVisibility(numberVisibility);
        views.numberInput.setVisibility(numberVisibility);
        // The number input is written only when the server sends a number, so a blank value keeps
        // whatever is already typed.
        if (!TextUtils.isEmpty(cert.certNo)) {
            views.numberInput.setText(cert.certNo);
        }
        views.dateText.setText("有效期");
        views.expiredText.setText(cert.expiredDate == null ? "" : cert.expiredDate);
        if (!TextUtils.isEmpty(cert.certUrl)) {
            views.certLayout.setCertificationImg(cert.certUrl);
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
