/*
 * Carries one order's summary: ids, order number, cash, time, provider, salesman, store title,
 * status as an int and as text, the team-order flag and tags.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class OrderSummary2 extends ApiResponseData {
    public int orderId;
    public String orderSn;
    public float cash;
    public long orderTime;
    public int providerId;
    public String providerName;
    public String salesmenName;
    public int salesmenId;
    public String storeTitle;
    public String statusAsStr;
    public int drugstoreBranchId;
    public int status;
    public int teamOrderFlag; // 是否为团队订单：1-团队订单，0-非团队订单
    public List<String> specialTags;
}
