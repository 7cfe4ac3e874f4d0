package app.salesman.core.module.platformin.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * 平台申诉详情: the order, the after-sale request, the receiving address and the appeal's log.
 */
public class PlatformInDetailModel extends ApiResponseData {
    public int orderId;
    public int afterId;
    public String storeName;
    public String salesManName;
    public double totalCost;
    public String providerName;
    public String providerOfficialName;
    public String addTime;
    public String afterServiceType;
    public String afterReason;
    public boolean showGoodStatus;
    public String goodStatus;
    public boolean showLogisticNo;
    public String logisticNo;
    /** 9: 已解决, 2: 不介入, others in progress. */
    public int orderStatus;
    public String orderStatusDesc;
    public boolean showReceiveInfo;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public boolean canCreateApply;
    public boolean canRevokeApply;
    public List<ApplyLog> applyLogs;

    /** One step of the appeal: who did what, when. */
    public static class ApplyLog extends ApiResponseData {
        public String title;
        public String content;
        public String operator;
        public String time;
    }
}
