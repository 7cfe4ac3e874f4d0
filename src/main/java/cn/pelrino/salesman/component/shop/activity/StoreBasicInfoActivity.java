package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreInfo;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A store's basic information ("STORE_ID"): its name, address, salesman and tags.
 */
public class StoreBasicInfoActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public LinearLayout listLayout;
    public int storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_basic_info);
        navBar = findViewById(R.id.store_basic_info_nav);
        listLayout = findViewById(R.id.store_basic_info_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.store_basic_info_title));
        storeId = getIntent().getIntExtra("STORE_ID", 0);
        showLoading();
        DrugstoreApi.getDrugstoreInfo(storeId, new RequestCallback<StoreInfo>() {
            @Override
            public boolean onResponse(ApiResponse<StoreInfo> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, StoreInfo data, List<StoreInfo> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (data == null) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                addRow(getString(R.string.store_basic_info_name, AppUtils.isNullOrEmpty(data.fullName) ? "" : data.fullName));
                addRow(getString(R.string.store_basic_info_address, AppUtils.isNullOrEmpty(data.address) ? "" : data.address));
                addRow(getString(R.string.store_basic_info_salesman, AppUtils.isNullOrEmpty(data.salesmenUname) ? "" : data.salesmenUname));
                if (data.storeTagList != null && !data.storeTagList.isEmpty()) {
                    addRow(getString(R.string.store_basic_info_tags, android.text.TextUtils.join("、", data.storeTagList)));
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
