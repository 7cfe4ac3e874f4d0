package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * Orders to follow up, one per store: the order's id and the store's name, with the order's time
 * and amount.
 */
public class StoreData extends ApiResponseData {
    public List<StoreInfo> list;

    /** An order to follow up: its id, the store's name, the order's time and amount. */
    public static class StoreInfo extends ApiResponseData {
        public int id;
        public String storeName;
        public String orderTime;
        public double amount;
    }
}
