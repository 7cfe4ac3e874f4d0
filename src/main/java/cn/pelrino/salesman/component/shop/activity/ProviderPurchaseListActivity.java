/*
 * Shows a store's purchases grouped by provider under a white title bar. onCreate adds
 * ProviderListFragment to the container. The fragment's loadPage reads "STORE_ID" from the
 * activity's intent for each page and asks DrugstoreApi.getProviderDrugList for that page. The
 * result is passed on through PageLoader.listCallback. OrderListAdapter draws the rows;
 * createAdapter creates it and getAdapter returns it.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.adapter.BaseListAdapter;
import app.cert.audit.OrderListAdapter;
import app.drugstore.api.DrugstoreApi;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PagedListFragment;
import app.model.store.ProviderPurchaseQuery;
import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * A store's purchases by provider ("STORE_ID"): one row per provider (DrugstoreApi.getProviderDrugList,
 * OrderListAdapter), whose order count and drug count open that provider's deal record.
 */
public class ProviderPurchaseListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    /**
     * Created together with the activity and added to the container in onCreate.
     */
    public ProviderListFragment listFragment = new ProviderListFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_purchase_list);
        navBar = findViewById(R.id.provider_purchase_nav);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
        navBar.setTitle(getString(R.string.store_detail_provider_deals));
        getSupportFragmentManager().beginTransaction().add(R.id.provider_purchase_list, listFragment).commit();
    }

    /** The providers of the screen's store, a page at a time. */
    public static class ProviderListFragment extends PagedListFragment<ProviderPurchaseQuery> {
        public OrderListAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            // The list is a bare RecyclerView built in code. It is kept in the inherited
            // recyclerView field and also returned as the fragment's view.
            recyclerView = new RecyclerView(inflater.getContext());
            return recyclerView;
        }

        @Override
        protected BaseListAdapter<?, ?> createAdapter() {
            // Keeping the adapter in the field makes getAdapter return the instance built here.
            // Until createAdapter runs, getAdapter returns null.
            adapter = new OrderListAdapter(new ArrayList());
            return adapter;
        }

        @Override
        public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<ProviderPurchaseQuery> callback) {
            // The id is read again for every page and is 0 when the extra is missing.
            // requireActivity throws if the fragment is not attached.
            int storeId = requireActivity().getIntent().getIntExtra("STORE_ID", 0);
            // PageLoader.listCallback wraps the page callback so the list response reaches the
            // loader.
            DrugstoreApi.getProviderDrugList(storeId, null, pageNo, pageSize, null, PageLoader.listCallback(callback));
        }

        @Override
        public BaseListAdapter<?, ?> getAdapter() {
            return adapter;
        }
    }
}
