package app.sales.core.feature.brarezo.model;

import app.client.main.module.blanknote.model.StoreListData;
import framework.model.ApiResponseData;

import java.util.List;

/**
 * A page of the stores that take part in one blank-note incentive. Its items are the store items
 * that the incentive's store list adapter (StoreListData.StoreItem) shows.
 */
public class StoreListResponse extends ApiResponseData {
    public List<Item> results;

    public static class Item extends StoreListData.StoreItem {
    }
}
