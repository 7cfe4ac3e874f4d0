/*
 * Models a manual refund detail: the order it belongs to, the refund records against that order,
 * an overall status text and a total amount. latestRefundStatus is a String, so its 0/1/2 codes
 * are read as text. Each WholesaleRefundInfo holds one refund with its money split into several
 * payment parts, its refunded drugs, its process entries and its status history. RefundDrugInfo,
 * RefundProcessInfo and RefundStatusDetail are the rows of those lists. The classes hold data only
 * and do no arithmetic, so refundInfoAmount is never checked against the per-refund totals here.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * 人工退款详情
 */
public class RefundDetail extends ApiResponseData {

    /**
     * 订单信息
     */
    public RefundOrderInfo orderInfo;

    /**
     * 退款信息列表
     */
    public List<WholesaleRefundInfo> wholesaleRefundInfos;

    /**
     * 退款状态时间说明
     */
    public String statusTimeNote;

    /**
     * 退款单整体状态
     * 0：退款中
     * 1：退款成功
     * 2：退款失败
     */
    public String latestRefundStatus;

    /**
     * 退款总金额
     */
    public double refundInfoAmount;

    /**
     * The order side of the refund. orderTime is a long while payTime is an int, and orderTimeStr
     * is separate ready-made text, so the time fields differ in width and nothing here derives one
     * from another.
     */
    public static class RefundOrderInfo extends ApiResponseData {

        /**
         * This pair sits beside providerId and providerName further down; nothing here relates the
         * two pairs.
         */
        public int drugProviderId;
        public String drugProviderName;

        /**
         * The ordering user's name; userId further down is a separate int and is not checked
         * against it.
         */
        public String orderUserName;

        /**
         * Kept as a String, so any formatting is left as received.
         */
        public String orderUserPhone;

        /**
         * A numeric store id; storeTitle further down carries the store's name as text.
         */
        public int drugstoreBranchId;

        /**
         * 业务员名称
         */
        public String salesName;

        /**
         * 订单内容
         */
        public List<Object> orderDetails;

        /**
         * 订单id
         */
        public int orderId;

        /**
         * 订单号
         */
        public String orderSn;

        /**
         * 下单时间
         */
        public long orderTime;

        /**
         * 下单时间str
         */
        public String orderTimeStr;

        /**
         * 供应商ID
         */
        public int providerId;

        /**
         * 供应商名
         */
        public String providerName;

        /**
         * 订单总金额
         */
        public float totalCost;

        /**
         * 订单状态
         * 70：已取消
         */
        public int status;

        /**
         * 订单状态str
         */
        public String statusStr;

        /**
         * 支付方式id
         * 9：预授信、13：账期支付、6：网银在线
         */
        public int thirdPayId;

        /**
         * 处理状态，=3说明该笔需要您提交处理内容；=2说明该笔等待商家处理
         */
        public int processStatus;

        /**
         * 处理状态Str
         */
        public String processStatusStr;

        /**
         * 终端名称
         */
        public String storeTitle;

        /**
         * 标签
         */
        public List<String> specialTags;

        /**
         * 商家正式名称
         */
        public String providerOfficialName;

        /**
         * 下单人ID
         */
        public int userId;

        /**
         * 支付时间
         */
        public int payTime;
    }

    /**
     * One refund record. Its money fields are doubles, while RefundOrderInfo.totalCost is a float.
     * refundTotalCost is stored as given and is not summed from the sub, local, third-party,
     * coupon and delivery parts. The time fields ctime and latestStatusTime are ints, next to the
     * text field latestStatusStr.
     */
    public static class WholesaleRefundInfo extends ApiResponseData {

        /**
         * 商家名称
         */
        public String drugName;

        /**
         * 商家退款信息
         */
        public List<RefundDrugInfo> refundDrugInfos;

        /**
         * 最新退款状态
         */
        public String latestStatusStr;

        /**
         * 最新退款状态时间
         */
        public int latestStatusTime;

        /**
         * 退款类型，1：已发货可退款；2：未发货可退款；3：全品线已发货终端端退款；4：全品线未发货终端端退款
         */
        public int refundType;

        /**
         * 退款类型说明
         */
        public String refundTypeStr;

        /**
         * 发起退款时间
         */
        public int ctime;

        /**
         * 订单Id
         */
        public int orderId;

        /**
         * 退款单Id
         */
        public int refundId;

        /**
         * 退款总金额
         */
        public double refundTotalCost;

        /**
         * 退款商品数量
         */
        public int refundDrugAmount;

        /**
         * 退补充支付费用
         */
        public double refundSubPay;

        /**
         * 退本地支付费用
         */
        public double refundLocalPay;

        /**
         * 退第三方充支付费用
         */
        public double refundThirdPay;

        /**
         * 退补充支付费用
         */
        public double refundCouponPay;

        /**
         * 第三方支付id，终端端退款使用
         */
        public int thirdPayId;

        /**
         * 第三方支付方式，终端端退款使用
         */
        public String thirdPayMethod;

        /**
         * 预览图
         */
        public List<String> picUrls;

        /**
         * 退款原因
         */
        public String refundReason;

        /**
         * 退款原因补充说明
         */
        public String refundNote;

        /**
         * 退运费金额，仅全品线终端端可退款类型中展示
         */
        public double refundDeliverFee;

        /**
         * 退补充支付费用（纯加价商品），仅全品线终端端可退款类型中展示
         */
        public double refundCouponSpe;

        /**
         * 退补充支付费用（保价），仅全品线终端端可退款类型中展示
         */
        public double refundCouponPayP;

        /**
         * 过程返回信息
         */
        public List<RefundProcessInfo> businessProcessInfos;

        /**
         * 退款状态时间说明
         */
        public List<RefundStatusDetail> refundStatusDetails;
    }

    /**
     * One refunded drug row; wsAfterAmount and buyAmount are separate ints, and no relation
     * between them is enforced here.
     */
    public static class RefundDrugInfo extends ApiResponseData {
        public int wsAfterAmount;
        public String drugName;
        public String drugPic;
        public String factoryName;
        public String specification;
        public int buyAmount;
    }

    /**
     * One status history entry, already formatted as text: status, time string and operator note.
     */
    public static class RefundStatusDetail extends ApiResponseData {
        public String statusStr;
        public String ctimeStr;
        public String opNote;
    }

    /**
     * One process step; type is a plain int whose values are not defined in this code.
     */
    public static class RefundProcessInfo extends ApiResponseData {
        public String processNote;
        public String processTime;
        public int type;
        public String processInfo;
    }
}
