/*
 * Summarises purchases of one drug: its identity, factory and picture fields, then the summed
 * amounts, the last purchase price and time, the order count and the provider.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class DrugPurchaseRecord extends ApiResponseData {
	public int drugId;
	public String drugName;
    public int factoryId;
    public String factoryName;
	public String picUrl;
	public String specification;
	
	public float sumRealAmount;
	public float sumPriceUser;
	public float lastPurchasePrice;
	public long lastPurchaseTime;
	public int cntOrder;

	public int providerId;
	public String providerName;
}
