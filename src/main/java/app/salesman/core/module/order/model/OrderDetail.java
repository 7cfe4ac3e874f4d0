package app.salesman.core.module.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * An order's detail, as the order detail screen shows it.
 */
public class OrderDetail extends ApiResponseData {
    public int orderId;
    public String orderSn;
    public String orderTimeStr;
    public String totalCost;
    public int userId;
    public String orderUserName;
    public String orderUserPhone;
    public int drugstoreBranchId;
    public String storeTitle;
    public int providerId;
    public String providerName;
    /** 发票 */
    public List<Invoice> invList;
    /** 商品 */
    public List<Product> productList;

    public static class Invoice extends ApiResponseData {
        public String pdfUrl;
    }

    public static class Product extends ApiResponseData {
        public String drugName;
        public String price;
        public int amount;
    }
}
