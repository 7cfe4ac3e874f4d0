package app.salesman.signin.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import g.f.a.c.a.d_2;

import lib.kit.click.ClickUtil;

/**
 * The sign-in page's "unclaimed" tab: the unclaimed stores near the last position (locationInfo),
 * or those whose name holds the search box's text. The sign-in page fills locationInfo and asks
 * again at each position; the box asks again as its text settles.
 */
public class UnclaimedStoreFragment extends StoreSearchTabFragment {

    public LocationInfo locationInfo;
    public boolean canClaim;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_unclaimed_store, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view, R.id.unclaimed_search_view, R.id.unclaimed_recycler_view, 1, "搜索未认领药店");
    }

    @Override
    public void initData() {
    }

    /** Asks for the stores by the keyword, or near the position when there is none (and it is known). */
    @Override
    public void searchStores() {
        if (locationInfo == null) {
            return;
        }
        if (Utils.isNotNullOrEmpty(searchKeyword)) {
            showLoading();
            ManagerClaimApi.searchUnclaimedStores(searchKeyword, locationInfo.longitude, locationInfo.latitude,
                    new UnclaimedStoreNameCallback(this, searchKeyword));
        } else if (locationInfo.latitude != 0 && locationInfo.longitude != 0) {
            ManagerClaimApi.getUnclaimedStores(locationInfo.longitude, locationInfo.latitude,
                    new UnclaimedStoreLoadCallback(this));
        }
    }

    /** Shows stores (none: an empty list; whether they may be claimed) and marks them on the map. */
    @Override
    public void setStoreList(List<StoreInfo> stores) {
        if (adapter != null) {
            adapter.canClaim = canClaim;
        }
        super.setStoreList(stores);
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
        if (view.getId() == R.id.iv_store_navigation) {
            app.model.store.StoreInfo mapAddress = new app.model.store.StoreInfo();
            mapAddress.address = store.address;
            mapAddress.fullName = store.name;
            mapAddress.latitude = String.valueOf(store.latitude);
            mapAddress.longitude = String.valueOf(store.longitude);
            AppUtils.openLocation(view.getContext(), mapAddress);
        } else if (view.getId() == R.id.tv_sign_store) {
            AppUtils.openClerkPage(getActivity(), store.storeId);
        } else {
            // Any other action of the row shows this store alone on the map.
            List<StoreInfo> selected = new ArrayList<>();
            store.isCurrentPositionSelected = true;
            selected.add(store);
            AppUtils.postListEvent(selected);
        }
    }
}
