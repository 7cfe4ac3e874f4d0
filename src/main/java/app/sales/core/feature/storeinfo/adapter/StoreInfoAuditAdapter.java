package app.sales.core.feature.storeinfo.adapter;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.sales.core.feature.storeinfo.model.StoreAuditItem;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The rows of a store change audit list: the store, its id, the applicant and the time, and on the
 * finished tab (pageType 1) the audit result.
 */
public class StoreInfoAuditAdapter extends BaseListAdapter<StoreAuditItem, g_2> {

    /** 0 待审核, 1 已完结. */
    public int pageType;

    public StoreInfoAuditAdapter(List<StoreAuditItem> data) {
        super(R.layout.item_store_info_audit, data);
    }

    @Override
    public void a(g_2 helper, StoreAuditItem item) {
        helper.a(R.id.tv_store_info_audit_store, item.storeTitle == null ? "" : item.storeTitle);
        helper.a(R.id.tv_store_info_audit_store_id, "药店ID：" + item.drugstoreBranchId);
        helper.a(R.id.tv_store_info_audit_applyer, "申请人：" + (item.salesman == null ? "" : item.salesman));
        helper.a(R.id.tv_store_info_audit_time, "申请时间：" + (item.applyTime == null ? "" : item.applyTime));
        String status;
        if (pageType == 0 || item.result == 0) {
            status = "待审核";
        } else if (item.result == 1) {
            status = "已通过";
        } else {
            status = "已驳回";
        }
        helper.a(R.id.tv_store_info_audit_status, status);
    }
}
