/*
 * Holds one store's order query result: order and drug counts, the query status and date range,
 * and a list of brief order rows. The TYPE_ constants give the status codes 1 to 3 listed for the
 * status field. Because status is a String, those int constants must be turned into text before
 * they are compared with it.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class OrderListResp extends ApiResponseData {
    //已完成
    public static final int TYPE_OK = 1;
    //处理中
    public static final int TYPE_PROCESSING = 2;
    //已取消
    public static final int TYPE_CANCALL = 3;

    public List<OrderBrief> orderInfos;  //订单list
    public int storeId;  //终端ID
    public int orderCnt;  //订单数
    public int drugCnt;  //商品数量
    public String status; //查询状态 1: 已完成,2:处理中,3：已取消
    public String dateRange;   //时间

    public static class OrderBrief extends ApiResponseData {
        public int amount;
        public String drugName;
        public int drugCnt;
        public String providerId;//供应商Id
        public String providerName; //商家名字
        public int saleId;
        public String saleName; //业务员名字
        /** 订单号 */
        public int wsOrderId;
        public String totalCost;   //总金额
        public String orderTime; //下单时间
        public String storeName; //门店名称
        public int storeId;       //门店ID
        public int status;       //订单状态
        public String statusName; //订单状态文言
        /**
         * Holds several order numbers, while wsOrderId holds one; nothing here keeps the two
         * consistent.
         */
        public List<Integer> wsOrderIds;// 订单号列表
        public int teamOrderId;// 团队为一个订单号
    }
}
