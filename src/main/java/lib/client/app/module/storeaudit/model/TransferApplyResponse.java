package lib.client.app.module.storeaudit.model;

import java.util.ArrayList;
import java.util.List;

import framework.model.ApiResponseData;

/**
 * One page of the store transfer applications to audit (门店转移审核).
 */
public class TransferApplyResponse extends ApiResponseData {
    public List<TransferApplyItem> applyList = new ArrayList<>();

    /** One application: the store, from whom to whom, who applied and why, and its result. */
    public static class TransferApplyItem extends ApiResponseData {
        public int id; // 申请ID
        public int storeId; // 药店ID
        public String storeTitle;
        public String fromSalesman; // 转出采购顾问
        public String toSalesman; // 转入采购顾问
        public String reason; // 转移原因
        public String applyUser; // 申请人
        public String applyTime; // 申请时间
        public int auditStatus; // 0 待审核, 1 审核通过, 2 审核驳回
        public String auditTime; // 审核时间
    }
}
