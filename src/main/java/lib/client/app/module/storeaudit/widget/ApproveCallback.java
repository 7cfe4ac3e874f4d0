package lib.client.app.module.storeaudit.widget;

import cn.pelrino.salesman.component.storeaudit.widget.StoreAuditRecyclerView;

/**
 * The answer to 通过 (Approve) of a store close application: the message is shown and, on success,
 * the audit lists reload.
 */
public class ApproveCallback extends AuditDecisionCallback {

    public final StoreAuditRecyclerView.AuditAdapter adapter;

    public ApproveCallback(StoreAuditRecyclerView.AuditAdapter adapter) {
        this.adapter = adapter;
    }
}
