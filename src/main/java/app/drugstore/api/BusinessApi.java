/*
 * Static request builders for a drugstore's business data. Each method fills a fresh RequestParams
 * with the ids it is given and calls send on a new ApiRequest, passing a url constant from ApiUrls
 * and the class the response is handed back as. The callback receives the result. No method
 * returns a value or keeps state, so calls are independent and can be made in any order. Store
 * calls key the id as storeId, except the coupon bag call (drugstoreId) and the scope calls, which
 * use recordId, id or entityId.
 */
package app.drugstore.api;

import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import app.core.modules.base.model.BusinessValidityItem;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.model.store.BlockListResp;
import app.model.store.CertApplyInfo;
import app.model.store.CertBlockInfo;
import app.model.store.CertTypeListResp;
import app.model.store.CoreCertResp;
import app.model.store.CouponBagInfo;
import app.model.store.InvalidityTypeResp;
import app.model.store.StoreAddress;
import app.model.store.StoreCertStatus;
import app.model.store.StoreCertUpdates;
import app.model.store.StoreDetail;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * 药店经营api: a store's certificates, business scopes, validity, address and coupon bags.
 */
public class BusinessApi extends ApiRequest {

    /**
     * Sends only storeId; the callback receives the result as StoreDetail.
     */
    public static void loadStoreDetail(int storeId, RequestCallback<StoreDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(StoreDetail.class, ApiUrls.STORE_DETAIL, params, callback);
    }

    /** 经营范围列表: the record's blocks with their opened and unopened scopes. */
    public static void getBusinessScopeList(int recordId, RequestCallback<BlockListResp> callback) {
        // Keyed by recordId, as the history call below is, not by store id.
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        new ApiRequest().send(BlockListResp.class, ApiUrls.BUSINESS_SCOPE_LIST, params, callback);
    }

    /**
     * Takes the same recordId as getBusinessScopeList and returns that record's scope changes as
     * StoreCertUpdates.
     */
    public static void getBusinessScopeHistory(int recordId, RequestCallback<StoreCertUpdates> callback) {
        RequestParams params = new RequestParams();
        params.put("recordId", recordId);
        new ApiRequest().send(StoreCertUpdates.class, ApiUrls.BUSINESS_SCOPE_HISTORY, params, callback);
    }

    /** One block's scopes and certificates, to edit. */
    public static void getBusinessScope(int id, int blockId, RequestCallback<CertBlockInfo> callback) {
        // The same id and blockId pair is sent back by submitBusinessScope together with the
        // edited values.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("blockId", blockId);
        new ApiRequest().send(CertBlockInfo.class, ApiUrls.BUSINESS_SCOPE, params, callback);
    }

    /** Submits one block's scopes; the map's entries go with the ids. */
    public static void submitBusinessScope(int id, int blockId, Map<String, Object> map, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        // The ids are put after the map's entries, so if RequestParams keeps the last value per
        // key, an id or blockId key in the map is replaced by the arguments.
        params.putAll(map);
        params.put("id", id);
        params.put("blockId", blockId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_BUSINESS_SCOPE, params, callback);
    }

    /** The pending scope application of a block. */
    public static void loadApplyInfo(int entityId, int blockId, RequestCallback<CertApplyInfo> callback) {
        // Here the record is sent as entityId; cancelBusinessScope takes the same entityId and
        // blockId, plus an applyId.
        RequestParams params = new RequestParams();
        params.put("entityId", entityId);
        params.put("blockId", blockId);
        new ApiRequest().send(CertApplyInfo.class, ApiUrls.BUSINESS_SCOPE_APPLY_INFO, params, callback);
    }

    /**
     * All three ids go in one request; the callback receives only the base ApiResponseData.
     */
    public static void cancelBusinessScope(int applyId, int entityId, int blockId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("applyId", applyId);
        params.put("entityId", entityId);
        params.put("blockId", blockId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.CANCEL_BUSINESS_SCOPE, params, callback);
    }

    /** A store's certificate papers. */
    public static void loadCertList(int storeId, RequestCallback<StoreCertStatus> callback) {
        // Keyed by storeId, like the certificate type, audit status, cancel, core certificate and
        // address calls below.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(StoreCertStatus.class, ApiUrls.STORE_CERT_LIST, params, callback);
    }

    /** Submits changed certificates, one map each. */
    /** The certificate types a store can hold (what the certificate screen can add). */
    public static void loadCertTypes(int storeId, RequestCallback<CertTypeListResp> callback) {
        // The only parameter is storeId; the types come back as CertTypeListResp.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(CertTypeListResp.class, ApiUrls.CERT_TYPE_LIST, params, callback);
    }

    /**
     * Posts to the same SUBMIT_CERT_LIST url as the overload below, but the request carries only
     * certList and no storeId.
     */
    public static void submitCertList(List<Map<String, Object>> certList, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("certList", certList);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_CERT_LIST, params, callback);
    }

    /** Submits a store's changed certificates, one map each. */
    public static void submitCertList(int storeId, List<Map<String, Object>> certList, RequestCallback<ApiResponseData> callback) {
        // storeId is sent beside the list of certificate maps in one request.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("certList", certList);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_CERT_LIST, params, callback);
    }

    /** 审核状态检查 */
    public static void checkStatus(int storeId, RequestCallback<ApiResponseData> callback) {
        // Only storeId is sent; the callback receives the base ApiResponseData.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.CERT_AUDIT_STATUS, params, callback);
    }

    /** 撤销证件申请 */
    public static void cancelCertApply(int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.CANCEL_CERT_APPLY, params, callback);
    }

    /** A store's core certificates. */
    public static void loadCertInfo(int storeId, RequestCallback<CoreCertResp> callback) {
        // Returned as CoreCertResp; submitCertTask takes the same storeId.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(CoreCertResp.class, ApiUrls.CORE_CERT_INFO, params, callback);
    }

    /** Starts the audit task of a store's edited core certificates. */
    public static void submitCertTask(int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_CERT_TASK, params, callback);
    }

    /** 券包购买记录 */
    public static void getCouponBagBuyRecords(int drugstoreId, RequestCallback<CouponBagInfo> callback) {
        RequestParams params = new RequestParams();
        // This call sends the store's id under drugstoreId rather than storeId.
        params.put("drugstoreId", drugstoreId);
        new ApiRequest().send(CouponBagInfo.class, ApiUrls.COUPON_BAG_BUY_RECORDS, params, callback);
    }

    public static void getValidityList(RequestCallback<BusinessValidityItem> callback) {
        // Sends an empty parameter set, so no store or record id passed from here narrows the
        // list.
        new ApiRequest().send(BusinessValidityItem.class, ApiUrls.VALIDITY_LIST, new RequestParams(), callback);
    }

    public static void getValidityDetail(RequestCallback<InvalidityTypeResp> callback) {
        // Like getValidityList, this sends no parameters and takes only the callback.
        new ApiRequest().send(InvalidityTypeResp.class, ApiUrls.VALIDITY_DETAIL, new RequestParams(), callback);
    }

    /** 经营有效性: a store's validity change (status, and the reason given). */
    public static void submitValidity(int storeId, int status, String reason, RequestCallback<ApiResponseData> callback) {
        // status and reason are sent with storeId in one request; the callback receives only the
        // base ApiResponseData.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("status", status);
        params.put("reason", reason);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_VALIDITY, params, callback);
    }

    /** A store's receiving address. */
    public static void getStoreAddress(int storeId, RequestCallback<StoreAddress> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(StoreAddress.class, ApiUrls.STORE_ADDRESS, params, callback);
    }
}
