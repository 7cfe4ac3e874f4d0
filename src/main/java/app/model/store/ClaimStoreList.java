/*
 * Response listing stores waiting to be claimed under online control, with two boxed flags for
 * claiming and reopening. Each ClaimableStore carries location, sales and activity data. It also
 * has two label helpers that turn a store sub type and a user level code into display text.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * 线上管控：待认领门店列表
 */
public class ClaimStoreList extends ApiResponseData {
    public List<ClaimableStore> claimDrugstoreList;
    /**
     * Boxed Booleans, so either can be null; unboxing without a check throws.
     */
    public Boolean canClaim;
    public Boolean canReopen;

    public static class ClaimableStore extends ApiResponseData{
        public Integer active;
        public String address;
        public int beWholesaleRetail;
        public int chainStoreType;
        public String cityName;
        public String districtName;
        public String firstOrderTime;
        public String forbiddenNote;
        public String fullName;
        public boolean isCloudCheckEnabled; // 云检业务
        public String lastLoginTime;
        public String lastOrderTime;
        public double latitude;
        public double longitude;
        public String provinceName;
        public int reopening;
        public Integer salesId;
        public String salesName;
        public int singleSalesId;
        public String singleSalesName;
        public int storeId;
        public String streetName;
        public Integer subType;

        /**
         * Reads neither this.subType nor this.chainStoreType; callers pass both. Passing the boxed
         * subType field unboxes it and throws if it is null.
         */
        public String getType(int subType, int chainStoreType) {
            switch (subType) {
                case 0:
                    return "零售单体";
                case 1:
                    return "第三终端";
                case 2:
                    return "连锁门店";
                case 3:
                    return "连锁加盟";
                case 4:
                    // chainStoreType matters only for subType 4: getType(4, 2) returns the
                    // headquarters label with the entrusted-delivery suffix, and getType(4, 1)
                    // returns the plain headquarters label.
                    if (chainStoreType == 2) {
                        return "连锁总部(委托配送)";
                    } else {
                        return "连锁总部";
                    }
                case 5:
                    return "商业公司";
                case 8:
                    return "医疗器械经营店";
                // 6, 7 and any value above 8 or below 0 land here, such as getType(6, 0).
                default:
                    return "未知";

            }
        }



        /**
         * null gives null, and unmatched codes such as 12 also give null, unlike getType's
         * fallback label, so callers must handle null.
         */
        public String getUserLevel(Integer userLevel) {
            if (userLevel == null) return null;
            switch (userLevel){
                case 0:
                    return "未分配";
                case 1:
                    // Codes 1 to 7 map to fixed three-character strings of 0 and 1 digits,
                    // returned as they are.
                    return "111";
                case 2:
                    return "011";
                case 3:
                    return "101";
                case 4:
                    return "110";
                case 5:
                    return "001";
                case 6:
                    return "010";
                case 7:
                    return "100";
                case 8:
                    return "3-6月有采购";
                case 9:
                    return "6个月无采购";
                case 10:
                    return "历史无采购";
                case 11:
                    return "本月新增";
                default:
                    return null;
            }
        }
    }
}
