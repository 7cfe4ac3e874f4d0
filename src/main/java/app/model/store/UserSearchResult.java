/*
 * Result of a user search: avatar, phone, name and store uid, plus the stores linked to that user.
 * Each store has application, approval and leave times and a current-store flag. getTypeStr turns
 * the switch type code into a label.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class UserSearchResult extends ApiResponseData {
    public String avatar;
    public String phone;
    public List<SearchStoreItem> results;
    public String storeUid;
    public String userName;

    public static class SearchStoreItem extends ApiResponseData {
        public String appTime; // 申请时间
        public String applyTime;
        public String approveTime;
        public int currentFlag;// 是否为当前门店 1是当前 0不是
        /** 离职时间 */
        public String leaveTime;
        public int storeId;
        public String storeName;
        public int type;

        /**
         * Uses the argument, not this.type. 0 to 3 map to switchable, not switchable, a dash and
         * not approved, and any other value returns an empty string, not null.
         */
        public String getTypeStr(int type) {
            switch (type) {
                case 0:
                    return "可切换";
                case 1:
                    return "不可切换";
                case 2:
                    return "-";
                case 3:
                    return "审核不通过";
                default:
                    return "";
            }
        }
    }
}
