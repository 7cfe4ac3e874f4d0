/*
 * Store list response. It has two lists of the same item type, storeList and stores, plus store,
 * cluster and total counts. Each StoreListItem holds dates, tag fields, coupon and delivery flags
 * and customer service states. It also has two label helpers that map a sub type and a user level
 * to display text.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class StoreListResult extends ApiResponseData {
    public List<StoreListItem> storeList;
    public List<StoreListItem> stores;
    public int storeCount;
    public int clusterNum;
    public int clusterStoreNum;
    public int totalStoreNum;

    public static class StoreListItem extends ApiResponseData {

        public String address;
        /**
         * These date strings start empty rather than null.
         */
        public String claimDate = "";
        public String firstOrderDate = "";
        public int isYsfPay;
        public double latitude;
        public double longitude;
        /**
         * Boxed, while getType takes an int; passing a null subType to it throws on unboxing.
         */
        public Integer subType;
        public String lastOrderDate = "";
        public String loginDate = "";
        public int beWholesaleRetail;
        public int chainStoreType;
        public int status;
        public String closeReason;
        public String salesName;
        public String singleUname;
        public int storeId;
        public String storeName;
        public Integer couponBagType;  // 大礼包状态  1领取、0未领取
        /**
         * The tag codes are strings, so compare them with "1", not 1.
         */
        public String newStoreTag; //  0 标签不展示 1 新品采购会新店 2 周周领新钜惠
        public String annualStoreTag; //  0 标签不展示 1 新品采购会日期
        public String monthlyStoreTag; //  0 标签不展示 1 新品采购会日期
        public boolean isCloudCheckEnabled; // 云检开关
        public List<String> storeTagList;
        public Integer storeTagId;
        public String storeTagName;
        // 时效达标项
        public int isNHourDelivey;// 标识门店改为n小时配送
        public int nhourDelivey;// n小时配送
        public int isSelfHoursDeliver;// 标识 是否是当前查询类型（8小时送达）的门店
        public int isLysQx;// 标识是否达成了余时效
        public int connectQwState;// 注册云客服状态 -1 未注册
        public int isDropStore;// 下放到云客服的标识 1是下放 2不下放
        public int isSelfDelivery;//能否自配送（包括8、24h）

        /**
         * Same mapping as ClaimableStore.getType, driven by the arguments, not by this item's
         * fields; subType 8 gives the medical device shop label, and 6 or 7 give the unknown
         * label.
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
                    // chainStoreType is consulted only for subType 4; 2 picks the
                    // entrusted-delivery headquarters label.
                    if (chainStoreType == 2) {
                        return "连锁总部(委托配送)";
                    } else {
                        return "连锁总部";
                    }
                case 5:
                    return "商业公司";
                case 8:
                    return "医疗器械经营店";
                default:
                    return "未知";

            }
        }

        /**
         * null input and unmatched codes both return null, so callers must handle null.
         */
        public String getUserLevel(Integer userLevel) {
            if (userLevel == null) return null;
            switch (userLevel){
                case 0:
                    return "未分配";
                case 1:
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
