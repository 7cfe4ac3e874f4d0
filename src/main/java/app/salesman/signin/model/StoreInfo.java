package app.salesman.signin.model;

import framework.model.ApiResponseData;

/**
 * A store of the sign-in screen's lists and map.
 */
public class StoreInfo extends ApiResponseData {
    public int storeId;
    public String name;
    public String address;
    public double latitude;
    public double longitude;

    /** the store chosen on the map; it gets its own marker */
    public boolean isCurrentPositionSelected;
    /** a row that only holds a place in a list */
    public boolean isPlaceHolder;
    public boolean isMy;
    public boolean canEditAddress;
    public boolean curMonthPurchased;

    /** 1 or 2: a store of a cluster */
    public int chainStoreType;
    /** the store type, see getType */
    public int subType;
    public int storeUserCount;
    public String lastLoginTime;
    public String salesName;

    public int providerId;
    public String providerName;
    public int providerType;

    public boolean showFrPreferred;
    public boolean showFrRecommend;
    public String jumpFrCompUrl;
    public String jumpClaimUrl;
    public String jumpNoteUrl;

    /** set for a new-store lead near the salesman */
    public NewStoreLeadsNearbyModel getNewStoreLeadsNearbyModel;

    public static class NewStoreLeadsNearbyModel extends ApiResponseData {
        public int leadId;
        public String storeName;
        public String address;
        public String legalRepresentative;
        public String registeredCapital;
        public String establishDateTime;
        public boolean hasPhone;
        public String availablePhone;
        public String otherPhone;
        public String addStoreUrl;
        public String platformAssociationStoreUrl;
        public int platformAssociationStoreNum;
        public String belongDistrictAreaCode;
    }

    /** The label of a store type: 0 零售单体, 1 连锁门店, 2 连锁加盟, 3 第三终端, 4 连锁总部, 5 商业公司, 6 开方店. */
    public String getType(int type) {
        switch (type) {
            case 0:
                return "零售单体";
            case 1:
                return "连锁门店";
            case 2:
                return "连锁加盟";
            case 3:
                return "第三终端";
            case 4:
                return "连锁总部";
            case 5:
                return "商业公司";
            case 6:
                return "开方店";
            default:
                return "";
        }
    }
}
