package app.main.core.component.storeaudit.model;

import framework.model.ApiResponseData;

/**
 * One store-location change audit (药店定位修改审核): the store, the applying salesman and the
 * position before (old*) and after (new*) the change.
 */
public class LocationAuditInfo extends ApiResponseData {
    public int id;
    public int drugstoreBranchId; // 药店ID
    public int subType; // 药店类型
    public String storetitle; // 药店名称
    public String address; // 详细地址
    public String salesman; // 采购顾问
    public double oldLongitude;
    public double oldLatitude;
    public double newLongitude;
    public double newLatitude;
}
