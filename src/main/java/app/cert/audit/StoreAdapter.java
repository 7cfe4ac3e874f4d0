package app.cert.audit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.model.store.ClaimStoreList;
import app.session.UserSession;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;

import g.f.a.c.a.g_2;

import java.util.List;

/**
 * 待认领药店 list rows: the store's name, id, type, address, salesman and last order, and the button
 * that claims or transfers the store (ConfirmClaimClickListener); above them a tip row (tipView,
 * hidden until the list's answer asks for it).
 */
public class StoreAdapter extends BaseListAdapter<ClaimStoreList.ClaimableStore, g_2> {

    public TextView tipView;

    public StoreAdapter(List<ClaimStoreList.ClaimableStore> data) {
        super(R.layout.item_claim_store, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (tipView == null) {
            tipView = new TextView(recyclerView.getContext());
            int padding = app.util2.Utils.dpToPx(recyclerView.getContext(), 12);
            tipView.setPadding(padding, padding, padding, padding);
            tipView.setVisibility(View.GONE);
            addHeaderView(tipView);
        }
    }

    @Override
    public void a(g_2 helper, ClaimStoreList.ClaimableStore item) {
        helper.a(R.id.tv_claim_store_name, item.fullName);
        helper.a(R.id.tv_claim_store_id, "药店ID：" + item.storeId);
        helper.a(R.id.tv_claim_store_type, item.subType == null ? "" : item.getType(item.subType, item.chainStoreType));
        helper.a(R.id.tv_claim_store_address, item.address);
        helper.a(R.id.tv_claim_store_sales, "业务员：" + (item.salesName == null ? "" : item.salesName));
        helper.a(R.id.tv_claim_store_last_order, "最近下单：" + (item.lastOrderTime == null ? "" : item.lastOrderTime));
        if (item.singleSalesName != null) {
            helper.a(R.id.tv_claim_store_sales, "业务员：" + (item.salesName == null ? "" : item.salesName) + "　单采员：" + item.singleSalesName);
        }
        // a single purchase agent claims the store, any other salesman transfers it
        helper.a(R.id.tv_claim_store_confirm, UserSession.isSingleSaler() ? "认领" : "转店");
        helper.d(R.id.tv_claim_store_confirm).setOnClickListener(new ConfirmClaimClickListener((ClaimStoreActivity) x, item));
    }
}
