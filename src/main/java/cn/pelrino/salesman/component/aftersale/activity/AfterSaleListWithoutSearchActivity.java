package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The after-sale list of the caller's filter map ("FILTER_MAP"; a row's hint of more applications
 * opens it with the order's keyword), without the keyword search and without that hint.
 */
public class AfterSaleListWithoutSearchActivity extends AfterSaleListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBar.setVisibility(View.GONE);
        orderList.setShowTipsMore(false);
    }
}
