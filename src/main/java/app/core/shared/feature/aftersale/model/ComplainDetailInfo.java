package app.core.shared.feature.aftersale.model;

import framework.model.ApiResponseData;

/**
 * A complaint's detail with its order.
 */
public class ComplainDetailInfo extends ApiResponseData {
    public int orderId;
    /** the ordering user's id, a decimal number */
    public String orderUid;
    public String orderSn;
    public String orderTime;
    public String orderCash;
    public String storeName;
    public int drugstoreBranchId;
    public int providerId;
}
