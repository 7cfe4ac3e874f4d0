package app.sales.core.feature.brarezo.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * One page of an incentive's stores (ApiUrls.INCENTIVE_STORE_LIST): each with its id, name,
 * address and last month's total cash.
 */
public class StoreListResponse extends ApiResponseData {
    public List<Item> results;

    public static class Item extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String address;
        public double cash;
    }
}
