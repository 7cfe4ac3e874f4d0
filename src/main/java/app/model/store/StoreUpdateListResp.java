/*
 * Holds a list of store change review records. Each StoreUpdateInfo names the store with its area,
 * address and sub type, and gives the review log status and refusal reason. It also carries the
 * exam type, the business scope hints, and the operator, close reason, note and location of the
 * change.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：终端变更审核列表
 */
public class StoreUpdateListResp extends ApiResponseData {
    public List<StoreUpdateInfo> storeUpdateInfos;

    /**
     * Holds no logic. storeSubType, logStatus and examType stay bare ints, and this class has no
     * helper that turns them into text, unlike StoreDetail. storeId identifies the store, while
     * updateId identifies this change record.
     */
    public static class StoreUpdateInfo extends ApiResponseData {
        /**
         * 所属区
         */
        public String storeArea;
        /**
         * 终端名称
         */
        public String storeTitle;
        /**
         * 终端地址
         */
        public String storeAddress;
        /**
         * 终端子类型
         */
        public int storeSubType;
        /**
         * 完整正式名
         */
        public String storeFullName;
        /**
         * 终端id
         */
        public int storeId;
        /**
         * 日志状态，0-待审核；1-拒绝；2-通过
         */
        public int logStatus;
        /**
         * 拒绝原因
         */
        public String refuseReason;
        /**
         * 状态更新时间
         */
        public String updateOpTime;
        /**
         * 类型 0-daydup门店，1-三证逾期
         */
        public int examType;

        /**
         * 经营范围认证超时情况提示
         */
        public String businessValidityDetails;

        /**
         * 是否展示经营范围变更具体情况提示，1-是, 0-否
         */
        public boolean showBusinessValidityDetails;
        /**
         * 终端优化的记录id
         */
        public int updateId;

        /**
         * 操作类型名称
         */
        public String opTypeName;

        /**
         * 操作人名称
         */
        public String opUserName;

        /**
         * 关店原因
         */
        public String closeReason;

        /**
         * 备注
         */
        public String note;

        /**
         * 地址
         */
        public String location;
    }
}
