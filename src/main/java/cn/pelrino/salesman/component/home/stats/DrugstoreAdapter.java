package cn.pelrino.salesman.component.home.stats;

import android.text.TextUtils;
import android.view.View;

import app.salesman.signin.model.StoreInfo;

import cn.pelrino.salesman.R;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

/**
 * The sign-in pages' store rows: name and address, and the row's actions (navigation, show on
 * the map, clerks, first-push link, note, claim, supplier), which go to the adapter's row-view
 * listener (k). The "holder1" placeholder row that the lists append keeps its place but shows
 * nothing. displayType is the page's type (2: manager claim); the claim action shows only where
 * claiming is allowed (canClaim).
 */
public class DrugstoreAdapter extends d_2<StoreInfo, g_2> {

    public int displayType;
    public boolean signInMode;
    public boolean canClaim;

    public DrugstoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void a(g_2 helper, StoreInfo item) {
        if (item.isPlaceHolder) {
            helper.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        // A new store lead carries its name and address in its lead model.
        StoreInfo.NewStoreLeadsNearbyModel lead = item.getNewStoreLeadsNearbyModel;
        helper.a(R.id.tv_drugstore_name, lead != null ? lead.storeName : item.name);
        helper.a(R.id.tv_drugstore_address, lead != null ? lead.address : item.address);
        helper.a(R.id.tv_sign_location, "地图");
        helper.a(R.id.tv_sign_store, "店员:" + item.storeUserCount);
        helper.d(R.id.tv_sign_preferred).setVisibility(item.showFrPreferred || item.showFrRecommend ? View.VISIBLE : View.GONE);
        helper.a(R.id.tv_sign_preferred, item.showFrPreferred ? "首推优选" : "首推推荐");
        helper.d(R.id.tv_sign_note).setVisibility(TextUtils.isEmpty(item.jumpNoteUrl) ? View.GONE : View.VISIBLE);
        helper.a(R.id.tv_sign_note, "备注");
        helper.d(R.id.tv_sign_accompany).setVisibility(canClaim ? View.VISIBLE : View.GONE);
        helper.a(R.id.tv_sign_accompany, displayType == 2 ? "申请认领" : "认领");
        helper.d(R.id.tv_sign_supplier).setVisibility(TextUtils.isEmpty(item.providerName) ? View.GONE : View.VISIBLE);
        helper.a(R.id.tv_sign_supplier, item.providerName == null ? "" : item.providerName);
        helper.addOnClickListener(R.id.iv_store_navigation);
        helper.addOnClickListener(R.id.tv_sign_location);
        helper.addOnClickListener(R.id.tv_sign_store);
        helper.addOnClickListener(R.id.tv_sign_preferred);
        helper.addOnClickListener(R.id.tv_sign_note);
        helper.addOnClickListener(R.id.tv_sign_accompany);
        helper.addOnClickListener(R.id.tv_sign_supplier);
    }
}
