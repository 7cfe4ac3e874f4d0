package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.model.store.ExpiredStoreList;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The stores whose certificates have expired or are about to ("EXPIRED_CERT": the server's
 * expireTag); a row opens its store.
 */
public class ExpiredCertActivity extends BaseActivity {
    private static final int PAGE_SIZE = 50;

    public YSBNavigationBar navBar;
    public LinearLayout listLayout;
    public int expireTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_cert);
        navBar = findViewById(R.id.expired_cert_nav);
        listLayout = findViewById(R.id.expired_cert_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.expired_cert_title));
        expireTag = getIntent().getIntExtra("EXPIRED_CERT", 0);

        showLoading();
        DrugstoreApi.getChainMasterPage(1, PAGE_SIZE, expireTag, false, new RequestCallback<ExpiredStoreList>() {
            @Override
            public boolean onResponse(ApiResponse<ExpiredStoreList> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, ExpiredStoreList data, List<ExpiredStoreList> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (data == null || data.expiredStoreList == null || data.expiredStoreList.isEmpty()) {
                    addRow(getString(R.string.common_list_empty)).setEnabled(false);
                    return;
                }
                for (final ExpiredStoreList.ExpiredStore store : data.expiredStoreList) {
                    addRow(store.storeName).setOnClickListener(v -> AppUtils.openStoreDetail(ExpiredCertActivity.this, store.storeId));
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                hideLoading();
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(15);
        row.setBackgroundColor(0xFFFFFFFF);
        int padding = AppUtils.dpToPx(this, 14);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 1;
        listLayout.addView(row, params);
        return row;
    }
}
