/*
 * Holds a list of certificate change records. Each record pairs the new certificate number, end
 * date and picture with the old ones, which may be absent. It also carries the operator, time and
 * note, and the status before and after the change.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：变更证件结果
 */
public class StoreCertUpdateListResp extends ApiResponseData {

    public List<StoreCertUpdateInfo> storeCertUpdateInfos;

    /**
     * certStatus and preCertStatus share the same 0/1/2 codes, so a change from pending to
     * approved reads preCertStatus 0 and certStatus 2. The old fields can be null, so a comparison
     * with the new values must allow for that.
     */
    public static class StoreCertUpdateInfo extends ApiResponseData {

        /**
         * 证件号
         */
        public String no;

        /**
         * 证件到期时间
         */
        public String endDate;

        /**
         * 证件图片标题
         */
        public String picTitle;

        /**
         * 证件图片
         */
        public String picUrl;

        /**
         * 操作人名称
         */
        public String opUserName;

        /**
         * 操作时间
         */
        public String opTime;

        /**
         * 备注
         */
        public String note;

        /**
         * 旧的证件号（注意有些有值，有些没有）
         */
        public String oldNo;

        /**
         * 旧的证件到期时间（注意有些有值，有些没有）
         */
        public String oldEndDate;

        /**
         * 旧的证件图片（注意有些有值，有些没有）
         */
        public String oldPicUrl;

        /**
         * 证件当前状态 0：待审核；1：拒绝 2：通过
         */
        public int certStatus;

        /**
         * 证件前状态 0：待审核；1：拒绝 2：通过
         */
        public int preCertStatus;
    }

}
