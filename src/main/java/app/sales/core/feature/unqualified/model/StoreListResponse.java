package app.sales.core.feature.unqualified.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * A page of the stores whose certificates do not qualify.
 */
public class StoreListResponse extends ApiResponseData {
    public List<StoreItem> storeList;

    public static class StoreItem extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String certStatusStr;
        public String salesName;
        public boolean purchaseThisMonth;
        /** A purchase permission with a usable set of certificates passed its final audit lately. */
        public boolean recentlyConAccess;
    }
}
