package app.chat.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * A page of the orders that a chat can send as a card (ApiUrls.ORDER_SERVICE_LIST).
 */
public class OrderModel extends ApiResponseData {
    public List<OrderDetail> list;

    /** An order of the page: the fields of its row and of the card it becomes. */
    public static class OrderDetail extends ApiResponseData {
        public int orderId;
        public String orderSn;
        public String status;
        public String storeName;
        public String salesmanName;
        public String orderPay;
        public String orderTime;
        public String payTime;
        public List<String> specialTags;
        public String singleSalesName;
    }
}
