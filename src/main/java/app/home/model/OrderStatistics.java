/*
 * Counts for order and service work: pending, unsubmitted, after-sale, complaint and refund counts
 * with two increase figures, applications, orders being placed, money to collect and three
 * certificate counts, plus two links.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class OrderStatistics extends ApiResponseData {
    public int waitProcessCount;//待处理门店数
    public int waitSubmitCount;
    public int afterSaleCount;
    public int complaintCount;
    public int complaintCountIncr;//投诉增长数
    public int afterSaleCountIncr;
    public int applyCount;
    public int orderRefundCount;//待退款
    public int placingOrderCount;
    /**
     * 待收款
     */
    public int waitCollectOrder;

    /**
     * The customer complaint count and its link stand apart from complaintCount; nothing here
     * relates the two.
     */
    public int customerComplaintCount;
    public int purchaseApplyCount;
    public String customerComplaintUrl;
    public String purchaseAuthApplyUrl;

    /**
     * 即将过期的门店数
     */
    public int certExpiredSoonStoreCount;
    /**
     * 已过期的门店数
     */
    public int certExpiredStoreCount;
    /**
     * 资质不合格的门店数
     */
    public int certUnqualifiedStoreCount;
    /**
     * xafterSaleCount is a separate field from afterSaleCount; nothing here derives one from the
     * other.
     */
    public int xafterSaleCount;

}
