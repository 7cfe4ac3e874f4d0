package app.model.store.audit;

import framework.model.ApiResponseData;

/**
 * The state of a new data audit (新建资料审核), held by ProviderPurchaseQuery and the order list
 * adapter. Its callers only create it.
 */
public class CertAuditState extends ApiResponseData {
}
