package app.core.main.biz.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * A page of the order manager's list with the totals of all orders that the filter matches.
 */
public class OrderManagerData extends ApiResponseData {
    /** 实付总额 */
    public double totalPayCost;
    /** 应付总额 */
    public double totalRecPayCost;
    /** 订单数 */
    public int orderCount;
    /** 药店数 */
    public int storeCount;
    public int recStoreCount;
    public List<OrderItem> orderInfoList;

    public static class OrderItem extends ApiResponseData {
        public int orderId;
        public int providerId;
        public String storeTitle;
        /** 年度等级 (S ... E), empty when none */
        public String annualStoreTag;
        /** 月度等级 (S ... E), empty when none */
        public String monthlyStoreTag;
        public int status;
        public String statusStr;
        public String processStatusStr;
        public String salesName;
        public String orderSingleSalesName;
        public double totalCost;
        public String providerName;
        public String providerOfficialName;
        /** seconds */
        public long orderTime;
        /** seconds */
        public long payTime;
        public List<String> specialTags;
    }
}
