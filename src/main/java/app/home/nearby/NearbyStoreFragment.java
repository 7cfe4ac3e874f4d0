/*
 * Keeps a list of nearby stores for one fragment: searchStores sends the saved position to the
 * server, the answer replaces storeList, and showStores copies it into the adapter once the view
 * exists; the list is also posted for the map. storeList outlives the view, so a result that
 * arrives before the view is shown when onViewCreated runs.
 */
package app.home.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The business account's only sign-in tab: the businesses near the last position (locationInfo,
 * which the sign-in page fills before searchStores), listed and marked on the map.
 */
public class NearbyStoreFragment extends BaseFragment {

    public LocationInfo locationInfo;
    public List<StoreInfo> storeList = new ArrayList<>();
    public DrugstoreAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating without a parent drops the root element's layout parameters; the container
        // attaches the view later.
        return layoutInflater.inflate(R.layout.fragment_nearby_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.nearby_store_recycler_view);
        adapter = new DrugstoreAdapter(R.layout.item_drugstore);
        adapter.displayType = 5;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Shows any stores that were loaded before this view existed.
        showStores();
    }

    @Override
    public void initData() {
    }

    /** Asks for the businesses near locationInfo (nothing while the position is unknown). */
    public void searchStores() {
        // An exact 0 in either coordinate counts as no fix yet, so no request is sent.
        if (locationInfo == null || locationInfo.latitude == 0 || locationInfo.longitude == 0) {
            return;
        }
        // The API takes longitude before latitude.
        ManagerClaimApi.queryNearbyStores(locationInfo.longitude, locationInfo.latitude, new RequestCallback<StoreInfo>() {
            @Override
            public boolean onResponse(ApiResponse<StoreInfo> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, StoreInfo data, List<StoreInfo> list, String message, String code) {
                // A missing list clears the stores instead of keeping the old ones; the same list
                // is shown here and then posted for the map.
                storeList = list == null ? new ArrayList<>() : list;
                showStores();
                AppUtils.postListEvent(storeList);
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void showStores() {
        // Before onViewCreated there is no adapter; the stores stay in storeList until then.
        if (adapter == null) {
            return;
        }
        adapter.A.clear();
        adapter.A.addAll(storeList);
        adapter.notifyDataSetChanged();
    }
}
