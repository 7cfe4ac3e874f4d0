package app.salesman.core.module.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The processing states an order can be filtered by, handed to the state picker; the chosen one
 * is marked selected.
 */
public class OrderProcessModel extends ApiResponseData {
    public List<ProcessStatus> processStatuses;

    /** One processing state: its code, its name and whether it is chosen. */
    public static class ProcessStatus extends ApiResponseData {
        public int processStatus;
        public String processStatusStr;
        public boolean isSelected;
    }
}
