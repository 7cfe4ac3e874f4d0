package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The after-sale orders of the caller's filter map ("FILTER_MAP"), without the keyword search.
 */
public class AfterSaleListWithoutSearchActivity extends AfterSaleListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBar.setVisibility(View.GONE);
    }
}
