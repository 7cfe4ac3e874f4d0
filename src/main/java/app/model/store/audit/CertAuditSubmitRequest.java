package app.model.store.audit;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * What the certificate audit screen submits (DrugstoreApi.submitCommitItems): the store, the
 * user, and one CertAuditSubmit for each certificate picture.
 */
public class CertAuditSubmitRequest extends ApiResponseData {
    public int storeId;
    public int ysbUserId;
    public List<CertAuditSubmit> commitItemList;

    /** One certificate picture's submitted values. */
    public static class CertAuditSubmit extends ApiResponseData {
        public int id;
        public int picTitleId;
        public String storeNo; // 证件编号
        public String beginDate; // 证件生效日期
        public String endDate; // 证件有效期
        public int auditStatus; // 审核结果: 1 通过, 2 拒绝, 0 未选
    }
}
