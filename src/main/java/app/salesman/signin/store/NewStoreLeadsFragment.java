package app.salesman.signin.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import g.f.a.c.a.d_2;

import lib.kit.click.ClickUtil;

/**
 * The sign-in page's "new store leads" tab: the leads of newly opened stores near the last
 * position (longitude, latitude, which the sign-in page fills), filtered by the search box's
 * text. A tapped row shows its lead alone on the map.
 */
public class NewStoreLeadsFragment extends StoreSearchTabFragment {

    public double longitude;
    public double latitude;

    public NewStoreLeadsFragment() {
        searchKeyword = "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_new_store_leads_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view, R.id.new_store_leads_search_view, R.id.new_store_leads_recycler_view, 3, "搜索新开店线索");
    }

    @Override
    public void initData() {
    }

    /** Asks for the leads by the keyword near the last position. */
    @Override
    public void searchStores() {
        showLoading();
        ManagerClaimApi.getNewStoreLeads(searchKeyword, longitude, latitude, new NewStoreLeadsLoadCallback(this));
    }

    public SignInSearchView getSearchView() {
        return searchView;
    }

    public List<StoreInfo> getStoreList() {
        return storeList;
    }

    @Override
    public void b(d_2 quickAdapter, View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        StoreInfo store = (StoreInfo) quickAdapter.f(position);
        if (store == null) {
            return;
        }
        List<StoreInfo> selected = new ArrayList<>();
        store.isCurrentPositionSelected = true;
        selected.add(store);
        AppUtils.postListEvent(selected);
    }
}
