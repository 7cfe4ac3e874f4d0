package app.model.store;

import framework.model.ApiResponseData;

/**
 * 组团: a group buy of a drug, with how many stores joined it and its price.
 */
public class GrouponItem extends ApiResponseData {
    public int grouponId;
    public String drugName;
    public String providerName;
    /** 参团药店数 */
    public int memberCount;
    public String price;
    public String endTime;
}
