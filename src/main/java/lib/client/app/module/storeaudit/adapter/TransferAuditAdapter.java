/*
 * Binds each store transfer application to a row of the audit list and wires the row's approve and
 * reject buttons to AuditApi.auditTransfer. Each text falls back to empty when its field is null.
 * The row's status decides whether the action buttons or the result line shows. Each decision is
 * answered by a DecisionCallback, which on success posts StoreTransferRefreshEvent so the transfer
 * lists reload.
 */
package lib.client.app.module.storeaudit.adapter;

import android.view.View;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.salesman.core.component.storeaudit.event.StoreTransferRefreshEvent;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import lib.client.app.module.storeaudit.api.AuditApi;
import lib.client.app.module.storeaudit.model.TransferApplyResponse.TransferApplyItem;
import lib.client.app.module.storeaudit.widget.AuditDecisionCallback;

/**
 * The rows of the store transfer audit list: the store, from whom to whom, who applied and why; a
 * pending row offers approve and reject, a decided one shows its result.
 */
public class TransferAuditAdapter extends BaseListAdapter<TransferApplyItem, g_2> {

    public TransferAuditAdapter(List<TransferApplyItem> data) {
        super(R.layout.item_store_transfer_audit, data);
    }

    @Override
    public void a(g_2 helper, final TransferApplyItem item) {
        helper.a(R.id.tv_transfer_audit_store, item.storeTitle == null ? "" : item.storeTitle);
        helper.a(R.id.tv_transfer_audit_store_id, "药店ID:" + item.storeId);
        helper.a(R.id.tv_transfer_audit_from, "转出：" + (item.fromSalesman == null ? "" : item.fromSalesman));
        helper.a(R.id.tv_transfer_audit_to, "转入：" + (item.toSalesman == null ? "" : item.toSalesman));
        helper.a(R.id.tv_transfer_audit_reason, "原因：" + (item.reason == null ? "" : item.reason));
        helper.a(R.id.tv_transfer_audit_apply, (item.applyUser == null ? "" : item.applyUser) + " " + (item.applyTime == null ? "" : item.applyTime));
        // Only status 0 counts as pending; any other value is treated as decided.
        if (item.auditStatus == 0) {
            helper.d(R.id.ll_transfer_audit_actions).setVisibility(View.VISIBLE);
            helper.d(R.id.tv_transfer_audit_result).setVisibility(View.GONE);
        } else {
            helper.d(R.id.ll_transfer_audit_actions).setVisibility(View.GONE);
            helper.d(R.id.tv_transfer_audit_result).setVisibility(View.VISIBLE);
            // Status 1 reads as approved and every other decided status as rejected, shown after
            // the audit time; for example, status 2 gives the time followed by 审核驳回.
            helper.a(R.id.tv_transfer_audit_result, (item.auditTime == null ? "" : item.auditTime) + (item.auditStatus == 1 ? " 审核通过" : " 审核驳回"));
        }
        // The listeners are set on every bind, pending or not, so a recycled row never keeps the
        // previous item's id. Each tap makes a fresh callback; result 1 approves and 0 rejects.
        helper.d(R.id.tv_transfer_audit_approve).setOnClickListener(v -> AuditApi.auditTransfer(1, item.id, new DecisionCallback()));
        helper.d(R.id.tv_transfer_audit_reject).setOnClickListener(v -> AuditApi.auditTransfer(0, item.id, new DecisionCallback()));
    }

    /** The answer to a decision: the message is shown and, on success, the transfer lists reload. */
    static class DecisionCallback extends AuditDecisionCallback {

        @Override
        protected Object refreshEvent() {
            return new StoreTransferRefreshEvent();
        }
    }
}
