package app.sales.core.component.order.model;

import framework.model.ApiResponseData;

/**
 * One step of an order's handling: when, and what happened.
 */
public class OrderTrace extends ApiResponseData {
    public String timeStr;
    public String content;
}
