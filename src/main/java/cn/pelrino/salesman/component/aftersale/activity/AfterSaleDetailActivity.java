/*
 * Reads the application's id and optional list type from the intent, asks
 * DrugstoreApi.getListAfter for that application while the loading view shows, and turns the
 * answer into text rows through RowListActivity's addRow. The rows come in a fixed order: state,
 * application details, then the drug and the order when present, then one row per handling step.
 */
package cn.pelrino.salesman.component.aftersale.activity;

import android.os.Bundle;

import java.util.List;

import app.drugstore.api.DrugstoreApi;
import app.model.store.AfterSaleApply;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.activity.RowListActivity;

/**
 * An after-sale application, opened from a row of the after-sale list with its afterId ("ID") and
 * the list's type ("after_sale_type", may be absent): its state, kind, reason, drug, order and
 * the steps of its handling, a line each (DrugstoreApi.getListAfter).
 */
public class AfterSaleDetailActivity extends RowListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRowListContent(R.layout.activity_after_sale_detail, R.id.after_sale_detail_nav, R.id.after_sale_detail_list);
        navBar.setTitle(getString(R.string.after_sale_detail_title));
        // An intent without "ID" asks for afterId 0.
        int afterId = getIntent().getIntExtra("ID", 0);
        // Read as a serializable so that an absent type stays null instead of turning into 0; the
        // null is passed on to getListAfter as it is.
        Integer type = (Integer) getIntent().getSerializableExtra("after_sale_type");
        showLoading();
        DrugstoreApi.getListAfter(afterId, type, new RowsCallback<AfterSaleApply>() {
            @Override
            protected void onRows(AfterSaleApply data, List<AfterSaleApply> list) {
                // The single object is preferred; failing that, the list's first element is used,
                // and with neither only the empty-list row is added.
                AfterSaleApply apply = data != null ? data : list != null && !list.isEmpty() ? list.get(0) : null;
                if (apply == null) {
                    addRow(getString(R.string.common_list_empty));
                    return;
                }
                // The countdown is appended after two spaces only when the server sends one.
                addRow(apply.processStatusName + (apply.countDown != null ? "  剩余 " + apply.countDown : ""));
                // A missing description prints as nothing; the four fields share one row, split by
                // line breaks.
                addRow("售后类型：" + apply.afterServiceTypeName + "\n申请原因：" + apply.applyReasonName
                        + "\n问题描述：" + (apply.applyDesc != null ? apply.applyDesc : "") + "\n申请时间：" + apply.applyTime);
                // The drug row and the order row are each skipped when that part of the answer is
                // absent.
                if (apply.drugInfo != null) {
                    AfterSaleApply.AfterSaleDrug drug = apply.drugInfo;
                    addRow(drug.drugName + "  " + drug.drugSpec + "\n" + drug.drugFact + "\n售后数量：" + drug.afterCnt + " / 购买数量：" + drug.buyCnt);
                }
                if (apply.afterOrder != null) {
                    AfterSaleApply.AfterSaleOrder order = apply.afterOrder;
                    addRow("订单编号：" + order.orderSn + "\n药店：" + order.storeTitle + "\n商家：" + order.providerName
                            + "\n订单金额：¥" + order.cash + "\n订单状态：" + order.statusAsStr + "\n下单时间：" + order.orderTimeStr);
                }
                if (apply.businessProcessInfos != null) {
                    for (AfterSaleApply.AfterSaleProcess step : apply.businessProcessInfos) {
                        // Steps keep the server's order; a note gets its own second line only when
                        // it is non-null and non-empty.
                        addRow(step.processTime + "  " + step.processInfo + (step.processNote != null && !step.processNote.isEmpty() ? "\n" + step.processNote : ""));
                    }
                }
            }
        });
    }
}
