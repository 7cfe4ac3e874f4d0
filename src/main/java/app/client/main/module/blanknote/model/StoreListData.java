package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

/**
 * The stores of a blank-note incentive, as its store list shows them.
 */
public class StoreListData extends ApiResponseData {
    public static class StoreItem extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String address;
        /** 上月总现金额 */
        public double cash;
    }
}
