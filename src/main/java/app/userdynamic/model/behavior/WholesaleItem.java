package app.userdynamic.model.behavior;

import framework.model.ApiResponseData;

/**
 * A drug that was browsed or added to the cart: its logo, name, maker, unit price, and for the
 * cart the amount and the estimated total.
 */
public class WholesaleItem extends ApiResponseData {
    public String logo;
    public String drugName;
    public String factoryName;
    public double unitPrice;
    public int joinCartAmount;
    public double estimatedTotalPrice;
}
