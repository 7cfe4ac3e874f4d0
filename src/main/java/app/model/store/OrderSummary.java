/*
 * Summary of one order: ids and serial number, float cash, order and pay times as long values next
 * to a formatted order time. It also has provider, salesman and account names, status code with
 * text, and tags.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class OrderSummary extends ApiResponseData {
    public float cash;
    public int drugstoreBranchId;
    public int orderId;
    public String orderSn;
    public long orderTime;
    public String orderTimeStr;
    public long payTime;
    public int providerId;
    public String providerName;
    public int salesmenId;
    public String salesmenName;
    public int singleKaId;
    public String singleKaName;
    public int status;
    public String statusAsStr;
    public String storeTitle;
    public int teamOrderFlag;
    public List<String> specialTags;
}
