package app.userdynamic.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One batch of a store's user's actions (add to cart, browse, search, purchase): the store, the
 * user, the batch's latest time (seconds) and its entries. isShowDayTime is set by the list when
 * the batch is the first of its day.
 */
public class StoreDynamicItem extends ApiResponseData {
    public int batch;
    public int storeId;
    public int userId;
    public String storeName;
    public long latestOpTime;
    public List<UserDynInfo> userDynInfos;
    public transient boolean isShowDayTime;
}
