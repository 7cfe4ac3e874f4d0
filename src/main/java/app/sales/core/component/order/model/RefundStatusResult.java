package app.sales.core.component.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The refund list's status tabs: the refunds in each process status for the current filter.
 */
public class RefundStatusResult extends ApiResponseData {
    public List<RefundStatusCount> refundStatusCounts;

    public static class RefundStatusCount extends ApiResponseData {
        public Integer refundProcessStatus;
        /** the status's name, the label of its tab */
        public String refundProcessStatusStr;
        /** the tab shown as chosen (kept on the client) */
        public boolean isSelected;
    }
}
