package app.salesman.core.component.brarezo.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The blank-note repayments that the request's parameters select, one item per user and month.
 */
public class BrareZoPaymentRequest extends ApiResponseData {
    public List<PaymentItem> list;

    public static class PaymentItem extends ApiResponseData {
        /** the month the repayment belongs to */
        public String month;
        public int ysbUserId;
        public String storeName;
        /** 应还总额 */
        public String repayTotal;
        /** 待还金额 */
        public String repayAmountLeave;
    }
}
