package app.salesman.signin.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;
import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import g.f.a.c.a.d_2;

import lib.kit.click.ClickUtil;

/**
 * The sign-in page's "new store leads" tab: the leads of newly opened stores near the last
 * position (longitude, latitude, which the sign-in page fills), filtered by the search box's
 * text. A tapped row shows its lead alone on the map.
 */
public class NewStoreLeadsFragment extends BaseFragment implements d_2.b_2 {

    public SignInSearchView searchView;
    public RecyclerView recyclerView;
    public DrugstoreAdapter adapter;
    public String searchKeyword = "";
    public double longitude;
    public double latitude;
    private List<StoreInfo> storeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_new_store_leads_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView = view.findViewById(R.id.new_store_leads_search_view);
        recyclerView = view.findViewById(R.id.new_store_leads_recycler_view);
        adapter = new DrugstoreAdapter(2131427544);
        adapter.displayType = 3;
        adapter.k = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        searchView.setHint("搜索新开店线索");
        searchView.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String text = s.toString().trim();
                searchView.postDelayed(() -> {
                    if (text.equals(searchView.getEdittext().getText().toString().trim())) {
                        searchKeyword = text;
                        showLoading();
                        ManagerClaimApi.getNewStoreLeads(searchKeyword, longitude, latitude,
                                new NewStoreLeadsLoadCallback(NewStoreLeadsFragment.this));
                    }
                }, searchView.getTIME_INPUT_DELAY());
            }
        });
    }

    @Override
    public void initData() {
    }

    public SignInSearchView getSearchView() {
        return searchView;
    }

    public List<StoreInfo> getStoreList() {
        return storeList;
    }

    /** Shows the leads (none: an empty list) and marks them on the map. */
    public void setStoreList(List<StoreInfo> stores) {
        storeList = stores == null ? new ArrayList<>() : stores;
        if (adapter != null) {
            adapter.A.clear();
            adapter.A.addAll(storeList);
            adapter.notifyDataSetChanged();
        }
        AppUtils.postListEvent(storeList);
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
