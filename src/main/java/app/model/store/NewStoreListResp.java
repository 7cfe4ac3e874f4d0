/*
 * Holds a count of newly developed stores alongside a list of per-store entries. Each NewStoreInfo
 * carries location, salesman, claim and status text, source, clerk links and display flags for one
 * store. The count is a separate field and is not derived from the list in this code.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class NewStoreListResp extends ApiResponseData {
    /**
     * Kept separately from developNewStoreList; nothing here ties it to the size of that list.
     */
    public int developNewStoreCount;
    public List<NewStoreInfo> developNewStoreList;

    public static class NewStoreInfo extends ApiResponseData {
        /**
         * 终端id
         */
        public int id;

        /**
         * 终端地址
         */
        public String storeAddress;

        /**
         * drugstoreBranchId is distinct from the id field above; both are plain ints with no link
         * enforced here.
         */
        public int drugstoreBranchId;

        /**
         * 终端名
         */
        public String drugstoreBranchName;

        /**
         * 终端属性
         */
        public String subTypeName;

        /**
         * 当前状态
         */
        public String statusName;

        /**
         * 业务员id
         */
        public int salesmenUid;

        /**
         * 业务员名称
         */
        public String salesmenUname;

        /**
         * 领取时间
         */
        public String claimTime;

        /**
         * 首签id
         */
        public int firstSignId;

        /**
         * 终端纬度
         */
        public double latitude;
        /**
         * 终端经度
         */
        public double longitude;

        /**
         * 倒计时失效
         */
        public String releaseCountdown;

        /**
         * 订单时间
         */
        public String firstOrderTime;

        /**
         * 最后登录时间
         */
        public String lastLoginTime;

        /**
         * 来源
         */
        public int source;

        /**
         * 来源名称
         */
        public String sourceName;

        /**
         * Separate from clerkUserIdList below; nothing here keeps this count equal to that list's
         * size.
         */
        public int clerkCount;

        /**
         * 关联店员是否展示，1-关联店员，0-接触反馈
         */
        public boolean showSignInVisit;

        /**
         * 是否展示接触反馈
         */
        public boolean showContactFeedback;

        /**
         * 终端关联的店员用户id列表
         */
        public List<Integer> clerkUserIdList;

        /**
         * 客户电话
         */
        public String kpPhone;

    }
}
