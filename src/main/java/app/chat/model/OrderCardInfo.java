package app.chat.model;

import framework.model.ApiResponseData;

/**
 * An order sent in a chat as a card (ChatMessage.orderMsg), filled from an order's detail.
 */
public class OrderCardInfo extends ApiResponseData {
    public int orderId;
    public String orderTime;
    public String totalCost;
    public String storeName;
    public String orderSn;
}
