/*
 * Purchase figures for one store tag: buying and profitable-buying counts, repurchase rate,
 * non-buying count, and links to the purchased, not-purchased and fr-purchased sub lists.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class StoreTagPurchase extends ApiResponseData {
    public int storeTagId;//标签id
    public int purchase;
    public int profitablePurchase;
    public double repurchaseRate;
    public int notPurchase;//未下单门店数
    public String storeTagSubPurchasedUrl;
    public String storeTagSubNotPurchasedUrl;
    public String storeTagSubFrPurchasedUrl;
}
