package lib.client.app.module.storeaudit.model;

import java.util.ArrayList;
import java.util.List;

import framework.model.ApiResponseData;

/**
 * One page of the store close applications to audit (门店审核).
 */
public class AuditApplyResponse extends ApiResponseData {
    public List<AuditApplyItem> applyList = new ArrayList<>();

    /** One application: the store, where it is, why it closes, who applied, and its result. */
    public static class AuditApplyItem extends ApiResponseData {
        public int storeId; // 药店ID
        public String storeTitle;
        public int subType; // 药店类型
        public String address;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String streetName;
        public double latitude;
        public double longitude;
        public String closeReason; // 关店原因
        public String applyUser; // 申请人
        public String applyTime; // 申请时间
        public List<String> picUrls = new ArrayList<>(); // 证明图片
        public int auditStatus; // 0 待审核, 1 审核通过, 2 审核驳回
        public String auditTime; // 审核时间
    }
}
