package app.sales.core.component.order.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The third-party payment methods an order can be filtered by, handed to the payment-method
 * picker; the chosen one is marked selected.
 */
public class PayMethodModel extends ApiResponseData {
    public List<ThirdPayInfo> thirdPayInfos;

    /** One payment method: its id, its name and whether it is chosen. */
    public static class ThirdPayInfo extends ApiResponseData {
        public int thirdPayId;
        public String thirdPayMethod;
        public boolean isSelected;
    }
}
