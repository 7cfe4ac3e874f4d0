package app.main.core.business.aftersale.model;

import framework.model.ApiResponseData;

/**
 * An after-sale application as the after-sale list shows it (AfterSaleListRecyclerView): its
 * order, store, people, amount, reason, times and state; afterId opens its detail.
 */
public class AfterSaleOrder extends ApiResponseData {
    public int afterId;
    public int orderId;
    /** 2 gets the highlighted status background */
    public int orderStatus;
    public String orderStatusName;
    public String storeName;
    /** 单品代表, empty when none */
    public String singleName;
    public String salesName;
    public String orderCash;
    public String providerName;
    public String providerOfficialName;
    public String orderTime;
    public String applyTime;
    public String applyReasonName;
    public String mtime;
    public String processStatusName;
    /** the hint that the order has more applications; empty when none */
    public String tipsForMore;
}
