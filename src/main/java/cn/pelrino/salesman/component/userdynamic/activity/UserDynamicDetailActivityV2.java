package cn.pelrino.salesman.component.userdynamic.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreOpLog;
import app.ui.base.BaseActivity;
import app.userdynamic.share.ShareClickListener;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A store's dynamics of one kind ("store_name", "store_id", "dyn_type"; "time_type" and
 * "recommend_url" are kept; the bar's right text opens the recommend page): one row per record, who
 * did what and when.
 */
public class UserDynamicDetailActivityV2 extends BaseActivity {
    public YSBNavigationBar navBar;
    public LinearLayout listLayout;
    public String storeName;
    public int storeId;
    public int dynType;
    public int timeType;
    public String recommendUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic_detail_v2);
        navBar = findViewById(R.id.user_dynamic_detail_v2_nav);
        listLayout = findViewById(R.id.user_dynamic_detail_v2_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        storeName = getIntent().getStringExtra("store_name");
        storeId = getIntent().getIntExtra("store_id", 0);
        dynType = getIntent().getIntExtra("dyn_type", 0);
        timeType = getIntent().getIntExtra("time_type", 0);
        recommendUrl = getIntent().getStringExtra("recommend_url");
        navBar.setTitle(storeName == null ? "" : storeName);
        // With a recommend page the bar's right text opens it for this store.
        if (recommendUrl != null && !recommendUrl.isEmpty()) {
            navBar.setRightText("推荐");
            navBar.setRightListener(new ShareClickListener(this));
        }
        showLoading();
        DrugstoreApi.getStoreTypeList(dynType, storeId, 1, 50, new RequestCallback<StoreOpLog>() {
            @Override
            public boolean onResponse(ApiResponse<StoreOpLog> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, StoreOpLog data, List<StoreOpLog> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (list == null || list.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                for (StoreOpLog log : list) {
                    addRow((log.opName == null ? "" : log.opName) + "  " + (log.opStatus == null ? "" : log.opStatus)
                            + "\n" + (log.opTimeStr == null ? "" : log.opTimeStr));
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
