/*
 * Lists cert-audit entries page by page, filtered by two check boxes, "only chain" and "only
 * core". loadPage reads the state of both boxes on every request to DrugstoreApi.getCoreInPage.
 * Chain accounts start with the chain box ticked. The list loads once in onCreate and again on
 * each onRestart. The check boxes and the scroll listener are handled by listener classes that
 * receive the activity. A first load that comes back empty hides the hint and both boxes, while a
 * later empty page only shows the empty view.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.common.util.ToastUtil;
import app.lib.core.databinding.UploadCertAuditBinding;
import app.session.UserSession;
import app.cert.audit.CertAuditAdapter;
import app.drugstore.api.DrugstoreApi;
import app.lib.core.module.shop.listener.CertAuditScrollListener;
import app.lib.core.module.shop.listener.OnlyChainClickListener;
import app.lib.core.module.shop.listener.OnlyCoreClickListener;
import app.model.store.StoreCertItem;
import app.lib.core.module.shop.view.ListLoadMoreView;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public final class UploadCertAuditListActivity extends BaseActivity implements ListRefreshView<StoreCertItem> {
	public UploadCertAuditBinding binding;
	public CertAuditAdapter adapter;
	public PageLoader<StoreCertItem> listRefresh;
	/**
	 * True until the first successful response. Failures and errors leave it set, so the next
	 * success still counts as the first load.
	 */
	public boolean firstLoad = true;

	@Override
	public void loadPage(final int pageNo, final int pageSize, final PageLoader.PageLoadCallback callback) {
		// The empty view is shown again only if the response has no rows.
		adapter.emptyView.setVisibility(View.GONE);//加载数据时，隐藏缺省视图
		showLoading();
		boolean isOnlyChain = binding.ctvUploadCertAuditOnlyChain.isChecked();//获取单选按钮勾选状态
		boolean isOnlyCore = binding.ctvUploadCertAuditOnlyCore.isChecked();
		DrugstoreApi.getCoreInPage(isOnlyChain, isOnlyCore, pageNo, pageSize, new lib.framework.net.RequestCallback() {
			@Override
			public void onFailure(String url, String message, String code) {
				// Each outcome path hides the loading indicator shown above. Failures and errors
				// only show the message as a toast and never reach the page callback.
				hideLoading();
				ToastUtil.show(message);
			}

			@Override
			public void onSuccess(String url, Object data, List list, String message, String code) {
				hideLoading();
				// A null or empty page does not reach onPageLoaded. Instead, the callback goes to
				// TextHelper.setEmptyList, and the empty view is shown.
				if (list == null || list.isEmpty()) {
					if (callback != null) {
						app.ui.text.TextHelper.setEmptyList(callback);
					}
					adapter.emptyView.setVisibility(View.VISIBLE);
					// Only the first load hides the hint and the check boxes. A later empty
					// result, such as after ticking a box, leaves the boxes visible so they can be
					// unticked.
					if (firstLoad) {
						binding.tvUploadCertAuditHint.setVisibility(View.GONE);
						binding.ctvUploadCertAuditOnlyCore.setVisibility(View.GONE);
						binding.ctvUploadCertAuditOnlyChain.setVisibility(View.GONE);
					}
				} else {
					if (callback != null) {
						callback.onDataLoaded(list);
					}
				}
				firstLoad = false;
			}

			@Override
			public boolean onResponse(lib.framework.net.response.ApiResponse result) {
				return true;
			}

			@Override
			public void onError(String message) {
				hideLoading();
				ToastUtil.show(message);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(UploadCertAuditListActivity.class.getName());

		super.onCreate(savedInstanceState);
		binding = UploadCertAuditBinding.inflate(getLayoutInflater());//视图绑定
		setContentView(binding.getRoot());
		TextView tvHint = binding.tvUploadCertAuditHint;
		SpannableString spannableString;
		String text = getString(R.string.upload_cert_audit_hint);
		ImageSpan imageSpan = new ImageSpan(this, R.drawable.image_senior_icon, DynamicDrawableSpan.ALIGN_CENTER);
		spannableString = new SpannableString(text);
		// Characters 4 to 5 of the hint, that is the fifth character, are drawn as the icon,
		// centered on the line. The string must have at least 5 characters, or setSpan throws.
		spannableString.setSpan(imageSpan, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvHint.setText(spannableString);
		// The box is ticked before the first refresh below, so a chain account's very first
		// request already sends isOnlyChain as true.
		if (UserSession.isChainAccount()) {
			binding.ctvUploadCertAuditOnlyChain.setChecked(true);
		}
		adapter = new CertAuditAdapter(new ArrayList<>());
		adapter.g_4 = new ListLoadMoreView();
		View emptyView = View.inflate(this, R.layout.layout_empty, null);
		adapter.setEmptyView(emptyView);
		binding.rvUploadCertAuditList.setLayoutManager(new LinearLayoutManager(this, 1, false));
		binding.rvUploadCertAuditList.setAdapter(adapter);
		binding.rvUploadCertAuditList.addOnScrollListener(new CertAuditScrollListener(this));
		listRefresh = new PageLoader<>(this, true, false);
		listRefresh.refresh(false);
		binding.ctvUploadCertAuditOnlyChain.setOnClickListener(new OnlyChainClickListener(this));
		binding.ctvUploadCertAuditOnlyCore.setOnClickListener(new OnlyCoreClickListener(this));

		ActivityInfo.endTraceActivity(UploadCertAuditListActivity.class.getName());
	}

	@Override
	public void onRestart() {
		ActivityInfo.onReStartTrace(UploadCertAuditListActivity.class.getName());

		super.onRestart();
		// Returning to this activity after it was stopped reloads the list.
		listRefresh.refresh(false);
		ActivityInfo.endReStartTrace(UploadCertAuditListActivity.class.getName());
	}

	public final UploadCertAuditBinding getBinding() {
		return binding;
	}

	@Override
	public lib.framework.widget.refresh.PullRefreshLayout getPullRefreshLayout() {
		return null;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return binding.rvUploadCertAuditList;
	}

	@Override
	public BaseListAdapter<?, ?> getAdapter() {
		return adapter;
	}

	@Override
	public void onRefreshStateChanged(int state) {

	}

	@Override
	public void onLoadMoreStateChanged(int state) {

	}

	@Override
	public void onStateChanged(int state) {

	}
}
