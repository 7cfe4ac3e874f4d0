package app.sales.core.feature.brarezo.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * One page of an incentive's stores (ApiUrls.INCENTIVE_STORE_LIST): each with its id, name,
 * address and last month's total cash.
import app.client.main.module.blanknote.model.StoreListData;
import framework.model.ApiResponseData;

import java.util.List;

/**
 * A page of the stores that take part in one blank-note incentive. Its items are the store items
 * that the incentive's store list adapter (StoreListData.StoreItem) shows.
 */
public class StoreListResponse extends ApiResponseData {
    public List<Item> results;

    public static class Item extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String address;
        public double cash;
    public static class Item extends StoreListData.StoreItem {
    }
}
