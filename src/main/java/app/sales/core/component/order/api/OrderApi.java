package app.sales.core.component.order.api;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.business.aftersale.model.AfterSaleOrder;
import app.main.core.business.aftersale.model.ComplainOrder;
import app.sales.core.component.order.model.OrderTrace;
import app.sales.core.component.order.model.RefundOrder;
import app.sales.core.component.order.model.RefundStatusResult;
import app.sales.core.component.order.model.UnusualOrderDetail;
import app.salesman.core.module.order.model.OrderDetail;
import lib.framework.net.RequestCallback;

import java.util.HashMap;

/**
 * 订单api
 */
public class OrderApi extends ApiRequest {

    /**
     * 订单详情
     */
    public static void getOrderDetail(int orderId, RequestCallback<OrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(OrderDetail.class, ApiUrls.ORDER_DETAIL, params, callback);
    }

    /**
     * Cancels an order; the answer is the order's detail as it now stands.
     */
    public static void cancelOrder(int orderId, RequestCallback<OrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(OrderDetail.class, ApiUrls.CANCEL_ORDER, params, callback);
    }

    /**
     * An order's information, asked with a type and a status (a complaint's confirmation asks
     * type 0, status 3).
     */
    public static void requestOrderInfo(int orderId, int type, int status, RequestCallback<OrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("type", type);
        params.put("status", status);
        new ApiRequest().send(OrderDetail.class, ApiUrls.ORDER_INFO, params, callback);
    }

    /**
     * 投诉列表: the filter with its paging keys
     */
    public static void getComplainList(HashMap params, RequestCallback<ComplainOrder> callback) {
        new ApiRequest().send(ComplainOrder.class, ApiUrls.COMPLAIN_LIST, params, callback);
    }

    /**
     * 售后列表: the filter with its paging keys (the path that DrugstoreApi.getListAfter asks by afterId)
     */
    public static void getAfterSaleList(HashMap params, RequestCallback<AfterSaleOrder> callback) {
        new ApiRequest().send(AfterSaleOrder.class, ApiUrls.AFTER_SALE_LIST, params, callback);
    }

    /**
     * 退单各状态数量 for the refund list's filter
     */
    public static void getRefundStatusCounts(HashMap params, RequestCallback<RefundStatusResult> callback) {
        new ApiRequest().send(RefundStatusResult.class, ApiUrls.REFUND_STATUS_COUNTS, params, callback);
    }

    /**
     * 退单列表: the filter with its paging keys
     */
    public static void getRefundList(HashMap params, RequestCallback<RefundOrder> callback) {
        new ApiRequest().send(RefundOrder.class, ApiUrls.REFUND_LIST, params, callback);
    }

    /**
     * 订单处理轨迹: the steps of an order's handling, oldest first
     */
    public static void getOrderTrace(int orderId, RequestCallback<OrderTrace> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(OrderTrace.class, ApiUrls.ORDER_TRACE, params, callback);
    }

    /**
     * 订单快照: the order as it was placed
     */
    public static void getOrderSnapshot(int orderId, RequestCallback<OrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(OrderDetail.class, ApiUrls.ORDER_SNAPSHOT, params, callback);
    }

    /**
     * 待处理订单详情
     */
    public static void getNormalOrderDetail(int orderId, RequestCallback<UnusualOrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(UnusualOrderDetail.class, ApiUrls.NORMAL_ORDER_DETAIL, params, callback);
    }

    /**
     * 异常商品详情
     */
    public static void getUnusualOrderDetail(int orderId, RequestCallback<UnusualOrderDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        new ApiRequest().send(UnusualOrderDetail.class, ApiUrls.UNUSUAL_ORDER_DETAIL, params, callback);
    }
}
