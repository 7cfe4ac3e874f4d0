package app.core.modules.feature.platformin.model;

import framework.model.ApiResponseData;

/**
 * 申诉数据: the order and after-sale request that an appeal is made on (the apply screen's
 * "extra_model").
 */
public class ApplyModel extends ApiResponseData {
    public int orderId;
    public int afterId;
    public String storeName;
    public String providerName;
    public String afterServiceTypeName;
    public String applyReasonName;
}
