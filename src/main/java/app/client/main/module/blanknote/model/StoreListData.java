package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * A page of the stores that take part in one blank-note incentive.
 */
public class StoreListData extends ApiResponseData {
    public List<StoreItem> results;

    public static class StoreItem extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String address;
        /** 上月总现金额 */
        public double cash;
    }
}
