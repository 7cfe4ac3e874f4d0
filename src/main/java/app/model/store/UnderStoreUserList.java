/*
 * Users grouped by store: each group has a storeId and its user entries, and every entry repeats
 * its own storeId next to user id and name.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class UnderStoreUserList extends ApiResponseData {
    public List<StoreUserGroup> underStoreUserInfos;

    public static class StoreUserGroup extends ApiResponseData {
        public int storeId;
        public List<StoreUserInfo> storeUserInfos;

        public static class StoreUserInfo extends ApiResponseData{
            public int storeId;
            public int storeUserId;
            public String storeUserName;
        }
    }

}
