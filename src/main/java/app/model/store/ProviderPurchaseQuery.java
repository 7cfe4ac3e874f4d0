/*
 * Carries one provider's purchase figures for a store over recentDays, plus a CertAuditState
 * sub-model.
 */
package app.model.store;

import app.model.store.audit.CertAuditState;
import framework.model.ApiResponseData;

public class ProviderPurchaseQuery extends ApiResponseData {
	public int providerId;
	public String providerName;
	
	/**
	 * Created with each instance, so reqModel is non-null unless it is later reassigned.
	 */
	public CertAuditState reqModel = new CertAuditState(); // 新建资料审核
	
	public int cntOrder;		// 订单数
	public float cntDrug; 	// 购进品规数
	public float sumCash;		// 订单金额
	
	public int recentDays;
	public int storeId;
}
