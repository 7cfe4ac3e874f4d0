/*
 * Result of a store claim and reopen check: two flags and the stores involved. Each store carries
 * location, activity, reopening state and salesperson.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * 描述：线上管控门店认领、重开及重开校验
 */

public class StoreClaimCheck extends ApiResponseData {

    public boolean canClaim;// 是否有门店可以认领
    public boolean canReopen;// 是否有门店可以重开
    public List<ClaimCheckStore> storeList;

    public static class ClaimCheckStore extends ApiResponseData{
        public int active; // 是否激活 1激活 0没激活
        public String address;
        public String cityName;
        public String districtName;
        public String forbiddenNote;
        public String fullName;
        public String lastLoginTime;
        public double latitude;
        public double longitude;
        public String provinceName;
        public int reopening;
        /**
         * Unlike ClaimableStore, salesId and subType are primitive ints here, so they hold 0 by
         * default rather than null.
         */
        public int salesId;
        public String salesName;
        public int storeId;
        public String streetName;
        public int subType;
    }
}
