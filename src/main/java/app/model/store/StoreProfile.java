/*
 * Store profile: location, names, phone, control switch, creation time and registered account.
 * Each StorePicItem holds one certificate picture with its number and dates. It also has flags for
 * which parts may be edited and an optional CertAuditSubmitRequest.CertAuditSubmit.
 */
package app.model.store;

import java.util.ArrayList;

import app.model.store.audit.CertAuditSubmitRequest;
import framework.model.ApiResponseData;

public class StoreProfile extends ApiResponseData {
    public String address;
    public String city;
    public int controlSw;
    public String ctime;
    public String district;
    /**
     * Not initialized here, so it stays null until assigned.
     */
    public ArrayList<StorePicItem> picDataList;
    public String province;
    public String salesName;
    public String storeTitle; // 门店名称
    public String phone; // 电话
    public int subType;
    public String ysbUserName; // 注册账号
    public String street;
    public int ysbUserId;

    public static class StorePicItem extends ApiResponseData {
        public CertAuditSubmitRequest.CertAuditSubmit certAuditSubmit; // 只在辖区内的门店认证提交时有
        public boolean editBeginDate; // 是否能编辑证件生效日期
        public boolean editEndDate; // 是否能编辑证件到期日期
        public boolean editNo; // 是否能够编辑证件编号
        /**
         * editNoAndDate sits next to the separate editNo, editBeginDate and editEndDate flags.
         */
        public boolean editNoAndDate; // 是否编辑证件编号和过期时间
        public int id;
        public String picName;
        public int picTitleId;
        public String picUrl;
        public String storeNo; // 证件编号
        public String storeBeginDate; // 证件生效日期
        public String storeEndDate; // 证件有效期
        public boolean showPermanent; // 展示长期有效或永久有效
        public String storePic; // 证件照片
    }
}
