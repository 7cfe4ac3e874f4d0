package app.core.shared.feature.aftersale.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * An order held back because its store's certificates are not submitted: its state, order, store
 * and drugs.
 */
public class CertUnSubmitDetail extends ApiResponseData {
    public int id;
    public String statusStr;
    public int orderId;
    public String orderSn;
    public String orderTime;
    public String orderCash;
    public String totalCost;
    public String storeName;
    public String phone;
    public String address;
    public List<Drug> drugs;

    /** One drug of the order: its name and the amount bought. */
    public static class Drug extends ApiResponseData {
        public String drugName;
        public int amount;
    }
}
