package app.salesman.signin.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.salesman.signin.model.StoreInfo;
import app.ui.base.BaseActivity;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;

import g.f.a.c.a.d_2;

/**
 * The "nearby pharmacies" tab of a sign-in store page: the stores its parent page found
 * (setStoreList), in the store rows of the parent's page type. The parent page, when it takes the
 * rows' taps (d_2.c / d_2.b_2), gets them.
 */
public class NearbyStoreFragment extends BaseFragment {

    public final int pageType;
    public DrugstoreAdapter adapter;
    public RecyclerView recyclerView;
    /** Stores given before the list was built; shown once it is. */
    private List<StoreInfo> pendingStores;

    public NearbyStoreFragment(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_nearby_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.nearby_store_recycler_view);
        adapter = new DrugstoreAdapter(R.layout.item_drugstore);
        adapter.displayType = pageType;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (getParentFragment() instanceof d_2.c) {
            adapter.j = (d_2.c) getParentFragment();
        }
        if (getParentFragment() instanceof d_2.b_2) {
            adapter.k = (d_2.b_2) getParentFragment();
        }
        recyclerView.setOnTouchListener((v, event) -> {
            if (v.getContext() instanceof BaseActivity) {
                ((BaseActivity) v.getContext()).hideSoftInput();
            }
            return false;
        });
        if (pendingStores != null) {
            setStoreList(pendingStores);
            pendingStores = null;
        }
    }

    @Override
    public void initData() {
    }

    public void setStoreList(List<StoreInfo> stores) {
        if (adapter == null) {
            pendingStores = stores;
            return;
        }
        adapter.A.clear();
        if (stores != null) {
            adapter.A.addAll(stores);
        }
        adapter.notifyDataSetChanged();
    }

    /** The stores shown, or those waiting for the list to be built. */
    public List<StoreInfo> getStoreList() {
        if (adapter == null) {
            return pendingStores == null ? new ArrayList<>() : pendingStores;
        }
        return adapter.A;
    }
}
