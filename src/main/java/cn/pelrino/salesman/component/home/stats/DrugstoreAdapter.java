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
        helper.a(2131233348, "地图");
        helper.a(2131233351, "店员:" + item.storeUserCount);
        helper.d(2131233350).setVisibility(item.showFrPreferred || item.showFrRecommend ? View.VISIBLE : View.GONE);
        helper.a(2131233350, item.showFrPreferred ? "首推优选" : "首推推荐");
        helper.d(2131233349).setVisibility(TextUtils.isEmpty(item.jumpNoteUrl) ? View.GONE : View.VISIBLE);
        helper.a(2131233349, "备注");
        helper.d(2131233347).setVisibility(canClaim ? View.VISIBLE : View.GONE);
        helper.a(2131233347, displayType == 2 ? "申请认领" : "认领");
        helper.d(2131233352).setVisibility(TextUtils.isEmpty(item.providerName) ? View.GONE : View.VISIBLE);
        helper.a(2131233352, item.providerName == null ? "" : item.providerName);
        helper.addOnClickListener(2131231730);
        helper.addOnClickListener(2131233348);
        helper.addOnClickListener(2131233351);
        helper.addOnClickListener(2131233350);
        helper.addOnClickListener(2131233349);
        helper.addOnClickListener(2131233347);
        helper.addOnClickListener(2131233352);
    }
}
