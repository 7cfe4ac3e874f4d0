/*
 * Sets up the navigation bar, search bar and list from the layout, then takes the caller's filter
 * map, shows its keyword in the search bar, hands the map to the list and loads it. A search click
 * stores the typed keyword under "keyword" in filterMap and loads the list again.
 * AfterSaleListWithoutSearchActivity reuses all of this through the public fields and only hides
 * the bar.
 */
package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;

import java.util.HashMap;

import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.aftersale.widget.AfterSaleListRecyclerView;

/**
 * The after-sale applications of the filter map that the caller sends ("FILTER_MAP") in the
 * after-sale list (AfterSaleListRecyclerView, whose rows open their detail), with a keyword search
 * ("keyword") that loads the list again.
 */
public class AfterSaleListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public SearchViewBar searchBar;
    public AfterSaleListRecyclerView orderList;
    /**
     * Raw map from the intent; its keys and values are whatever the caller put in, except
     * "keyword", which is read back as a String.
     */
    public HashMap filterMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_list);
        navBar = findViewById(R.id.after_sale_list_nav);
        searchBar = findViewById(R.id.after_sale_list_search);
        orderList = findViewById(R.id.after_sale_list);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.after_sale_list_title));

        filterMap = (HashMap) getIntent().getSerializableExtra("FILTER_MAP");
        // Without a "FILTER_MAP" extra an empty map is used, so the later put and setFilterMap
        // never get null.
        if (filterMap == null) {
            filterMap = new HashMap();
        }
        if (filterMap.containsKey("keyword")) {
            searchBar.setSearchKey((String) filterMap.get("keyword"));
        }
        orderList.setFilterMap(filterMap);
        searchBar.setClickListener(view -> {
            // The typed keyword replaces any earlier one under the same key before the reload.
            filterMap.put("keyword", searchBar.getInputedSearchKey());
            orderList.setLoadListener(false, null);
        });
        // The first load uses the same call as each search does.
        orderList.setLoadListener(false, null);
    }
}
