package app.sales.core.feature.storeinfo.model;

import framework.model.ApiResponseData;

/**
 * One row of the store change audit lists (待审核 / 已完结): the application, its store and its
 * result.
 */
public class StoreAuditItem extends ApiResponseData {
    public int id; // 申请ID, opens the detail
    public int drugstoreBranchId; // 药店ID
    public String storeTitle; // 药店名称
    public String salesman; // 申请人(采购顾问)
    public String applyTime; // 申请时间
    public int result; // 0 待审核, 1 已通过, 2 已驳回
}
