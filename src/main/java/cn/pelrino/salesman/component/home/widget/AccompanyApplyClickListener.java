/*
 * Handles the sign-in button added for page type 5 in LocationDetailView. A click shows a progress
 * indicator and submits a claim with the panel's current map coordinates and the store's provider
 * id and type. A success then leads to LocationErrorDialogs.showSignIn, either directly or after
 * the user confirms a notice dialog. Failures and errors hide the indicator and show the message
 * as a toast.
 */
package cn.pelrino.salesman.component.home.widget;

import android.view.View;

import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import app.claim.api.ClaimApi;
import app.sales.client.module.claim.model.ClaimNotice;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.salesman.signin.model.StoreInfo;
import app.widget.dialog.ConfirmDialog;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

public class AccompanyApplyClickListener implements View.OnClickListener {

	/**
	 * Store bound when the button was created; later rebinds of the panel do not change it.
	 */
	public final StoreInfo store;
	public final LocationDetailView owner;

	/**
	 * Each callback casts owner.getContext() to BaseActivity, so the owner must sit in a
	 * BaseActivity. owner.mapParam must be set before a click, because onClick reads its
	 * coordinates.
	 */
	public AccompanyApplyClickListener(LocationDetailView view, StoreInfo store) {
		this.owner = view;
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		((BaseActivity) owner.getContext()).showProgress();
		ClaimApi.submitClaim(
				false,
				owner.mapParam.longitude,
				owner.mapParam.latitude,
				store.providerId,
				store.providerType,
				new RequestCallback() {
					@Override
					public void onFailure(String noticeType, String errMsg, String logId) {
						((BaseActivity) owner.getContext()).hideProgress();
						ToastUtil.show(errMsg);
					}

					@Override
					public boolean onResponse(ApiResponse response) {
						return true;
					}

					@Override
					public void onError(String error) {
						((BaseActivity) owner.getContext()).hideProgress();
						ToastUtil.show(error);
					}

					@Override
					public void onSuccess(String logId, Object responseData,
							List list, String bizCode, String noticeType) {

						// responseData is cast to ClaimNotice. Its show flag decides whether
						// notifyMsg must be confirmed before signing in.
						final ClaimNotice claimNotice = (ClaimNotice) responseData;
						if (claimNotice.show) {
							final ConfirmDialog dialog = new ConfirmDialog(owner.getContext());
							dialog.setContent("", claimNotice.notifyMsg);
							// Cancel hides the progress indicator and closes the dialog without
							// signing in.
							dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, v -> {
								((BaseActivity) owner.getContext()).hideProgress();
								dialog.dismiss();
							});
							dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
								dialog.dismiss();
								// The flag is cleared on the mapParam object that the panel
								// shares. The sign-in dialog, and anything else holding the same
								// object, then sees it as false.
								owner.mapParam.isBusinessAccompany = false;
								LocationErrorDialogs.showSignIn((BaseActivity) owner.getContext(), owner.mapParam, store);
							});
							dialog.show();
						} else {
							owner.mapParam.isBusinessAccompany = false;
							LocationErrorDialogs.showSignIn(
									(BaseActivity) owner.getContext(), owner.mapParam, store
							);
						}
					}
				}
		);
	}
}
