package app.main.core.business.aftersale.model;

import framework.model.ApiResponseData;

/**
 * One complaint of the complaint list, with its order.
 */
public class ComplainOrder extends ApiResponseData {
    public int orderId;
    public int orderStatus;
    public String orderStatusName;
    public String storeName;
    public String salesName;
    public String orderCash;
    public String providerName;
    public String providerOfficialName;
    public String orderTime;
    /** 申请时间 */
    public String ctime;
    /** 投诉类型 */
    public String msgTypeName;
    /** 处理时间 */
    public String mtime;
    public String opStatusName;
}
