package app.core.shared.feature.aftersale.model;

import framework.model.ApiResponseData;

import java.util.List;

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
    public String providerName;
    /** the complaint's state, type and times (made, last handled) */
    public String opStatusName;
    public String msgTypeName;
    public String ctime;
    public String mtime;
    public String orderStatusName;
    /** the store's contact phone and address, and what the store said */
    public String phone;
    public String address;
    public String remark;
    /** the complained goods */
    public List<Item> items;

    public static class Item extends ApiResponseData {
        public String drugName;
        public int amount;
    }
}
