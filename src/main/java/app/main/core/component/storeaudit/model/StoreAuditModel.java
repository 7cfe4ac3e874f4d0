package app.main.core.component.storeaudit.model;

import framework.model.ApiResponseData;

/**
 * One store-info change audit (药店信息修改审核详情): the store, the audit result and each field
 * before (old*) and after (new*) the change.
 */
public class StoreAuditModel extends ApiResponseData {
    public int id;
    public int drugstoreBranchId; // 药店ID
    public int result; // 0 待审核, 1 已通过, 2 已驳回
    public int oldSubType; // 药店类型
    public int newSubType;
    public String oldFullName; // 药店全称
    public String newFullName;
    public String oldRegionName; // 药店地区
    public String newRegionName;
    public String oldAddress; // 具体地址
    public String newAddress;
    public double oldLongitude;
    public double oldLatitude;
    public double newLongitude;
    public double newLatitude;
}
