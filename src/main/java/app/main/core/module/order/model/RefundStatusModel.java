package app.main.core.module.order.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * The refund processing states that the refund list filters by.
 */
public class RefundStatusModel extends ApiResponseData {
    public List<StatusItem> statusList;

    public static class StatusItem extends ApiResponseData {
        public int refundProcessStatus;
        public String refundProcessStatusStr;
        public boolean isSelected;
    }
}
