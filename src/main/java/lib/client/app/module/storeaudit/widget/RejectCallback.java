package lib.client.app.module.storeaudit.widget;

import cn.pelrino.salesman.component.storeaudit.widget.StoreAuditRecyclerView;

/**
 * The answer to 驳回 (Reject) of a store close application: the message is shown and, on success,
 * the audit lists reload.
 */
public class RejectCallback extends AuditDecisionCallback {

    public final StoreAuditRecyclerView.AuditAdapter adapter;

    public RejectCallback(StoreAuditRecyclerView.AuditAdapter adapter) {
        this.adapter = adapter;
    }
}
