package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.model.store.AfterSaleApply;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The after-sale applications of the filter map that the caller sends ("FILTER_MAP"), one row
 * each (kind, reason, time), with a keyword search ("keyword") that reloads the list.
 */
public class AfterSaleListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 50;

    public YSBNavigationBar navBar;
    public SearchViewBar searchBar;
    public LinearLayout listLayout;
    public HashMap filterMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_list);
        navBar = findViewById(R.id.after_sale_list_nav);
        searchBar = findViewById(R.id.after_sale_list_search);
        listLayout = findViewById(R.id.after_sale_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.after_sale_list_title));

        filterMap = (HashMap) getIntent().getSerializableExtra("FILTER_MAP");
        if (filterMap == null) {
            filterMap = new HashMap();
        }
        if (filterMap.containsKey("keyword")) {
            searchBar.setSearchKey((String) filterMap.get("keyword"));
        }
        searchBar.setClickListener(view -> {
            filterMap.put("keyword", searchBar.getInputedSearchKey());
            loadList();
        });
        loadList();
    }

    public final void loadList() {
        filterMap.put("pageNo", 1);
        filterMap.put("pageSize", PAGE_SIZE);
        showLoading();
        new ApiRequest().send(AfterSaleApply.class, ApiUrls.AFTER_SALE_LIST, filterMap, new RequestCallback<AfterSaleApply>() {
            @Override
            public boolean onResponse(ApiResponse<AfterSaleApply> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, AfterSaleApply data, List<AfterSaleApply> list, String message, String code) {
                hideLoading();
                listLayout.removeAllViews();
                if (list == null || list.isEmpty()) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                for (AfterSaleApply apply : list) {
                    addRow((apply.afterServiceTypeName == null ? "" : apply.afterServiceTypeName) + "  "
                            + (apply.applyReasonName == null ? "" : apply.applyReasonName)
                            + "\n" + (apply.applyTime == null ? "" : apply.applyTime));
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
