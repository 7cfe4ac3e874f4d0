/*
 * Lists the goods in one refund request. A WholesaleRefundInfo arrives as the "EXTRA" bundle
 * value, and its refundDrugInfos are added to a RefundDrugAdapter shown in a NoScrollListView.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.sales.core.component.order.adapter.RefundDrugAdapter;
import app.model.store.RefundDetail;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.NoScrollListView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.List;

/**
 * 退货申请-退货商品列表页面
 */
public class RefundDrugListActivity extends BaseActivity {

    public NoScrollListView listView;
    public RefundDrugAdapter adapter;

    public RefundDetail.WholesaleRefundInfo drugListInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(RefundDrugListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_drug_list);

        Intent intent = getIntent();
        // Each level is null-checked, so a missing intent, bundle or extra leaves drugListInfo
        // null and the list empty instead of throwing.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                drugListInfo = (RefundDetail.WholesaleRefundInfo) bundle.get("EXTRA");
            }
        }

        listView = findViewById(R.id.refund_drug_list_view);
        adapter = new RefundDrugAdapter(this);
        listView.setAdapter(adapter);

        List<RefundDetail.RefundDrugInfo> drugList = drugListInfo != null ? drugListInfo.refundDrugInfos : null;
        // Only a non-null list is added; the adapter is then told to redraw so the new rows
        // appear.
        if (drugListInfo != null && drugList != null) {
            adapter.addAll(drugList);
            adapter.notifyDataSetChanged();
        }
        ActivityInfo.endTraceActivity(RefundDrugListActivity.class.getName());
    }
}
