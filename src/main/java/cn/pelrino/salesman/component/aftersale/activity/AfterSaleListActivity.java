package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.model.store.AfterSaleApply;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;
import cn.pelrino.salesman.base.widgets.SearchViewBar;

/**
 * The after-sale applications of the filter map that the caller sends ("FILTER_MAP"), one row
 * each (kind, reason, time), with a keyword search ("keyword") that reloads the list.
 */
public class AfterSaleListActivity extends RowListActivity {
    private static final int PAGE_SIZE = 50;

    public SearchViewBar searchBar;
    public HashMap filterMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_after_sale_list, R.id.after_sale_list_nav, R.id.after_sale_list);
        searchBar = findViewById(R.id.after_sale_list_search);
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
        new ApiRequest().send(AfterSaleApply.class, ApiUrls.AFTER_SALE_LIST, filterMap, new RowsCallback<AfterSaleApply>() {
            @Override
            protected void onRows(AfterSaleApply data, List<AfterSaleApply> list) {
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
        });
    }
}
