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
    public String providerOfficialName;
    /** 订单状态 (3: cancelled) and its name */
    public int status;
    public String statusName;
    public String salesName;
    /** 实付金额, 运费, 优惠 */
    public String payCost;
    public String freight;
    public String discount;
    /** The extra rows: pay type and time, receiver, address, invoice type, remark */
    public String payTypeName;
    public String payTimeStr;
    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
    public String invoiceTypeName;
    public String remark;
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
