package app.sales.core.data.model;

import framework.model.ApiResponseData;

/**
 * One reason to close a store (config STORE_CLOSE_REASON): its id, sent with the application,
 * and its text.
 */
public class CloseReasonItem extends ApiResponseData {
    public int id;
    public String reason;
}
