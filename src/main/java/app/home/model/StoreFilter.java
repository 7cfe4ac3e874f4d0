/*
 * Store total, filtered count and finish rate, with a flag for showing the rate and a jump URL.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class StoreFilter extends ApiResponseData {
    public int storeCount;
    public int storeFilterCount;
    public double storeFinishRate;
    public String storeFilterUrl;//跳转Url
    public boolean showStoreRate;
}
