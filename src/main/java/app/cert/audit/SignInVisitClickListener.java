/*
 * Click handler that starts a sign-in visit for one new store. It copies the NewStoreInfo's branch
 * id, branch name, address, latitude and longitude into a new StoreInfo. It then passes that
 * StoreInfo, with an empty LocationInfo, to LocationErrorDialogs.showSignIn.
 */
package app.cert.audit;

import android.view.View;

import app.model.store.NewStoreListResp;
import android.app.Activity;
import android.content.Context;

import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import g.f.a.c.a.g_2;

/**
 * A tap on a new store's visit (签到拜访): the sign-in screen opens for the store.
 */
public class SignInVisitClickListener implements View.OnClickListener {

    private final StoreItemAdapter adapter;
    private final NewStoreListResp.NewStoreInfo info;
    private final g_2 holder;

    public SignInVisitClickListener(StoreItemAdapter adapter, NewStoreListResp.NewStoreInfo info, g_2 holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = StoreItemAdapter.contextOf(adapter);
        // showSignIn takes an Activity, so when the adapter's context is any other kind of Context
        // the tap returns early instead of failing the cast.
        if (!(context instanceof Activity)) {
            return;
        }
        StoreInfo store = new StoreInfo();
        store.storeId = info.drugstoreBranchId;
        store.name = info.drugstoreBranchName;
        store.address = info.storeAddress;
        store.latitude = info.latitude;
        store.longitude = info.longitude;
        LocationErrorDialogs.showSignIn((Activity) context, new LocationInfo(), store);
    }
}
