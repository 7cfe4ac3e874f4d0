/*
 * Sends the sign-in screen's store and sign requests. Each method packs its arguments into a new
 * RequestParams, then hands a result class, an ApiUrls address and the caller's callback to a new
 * ApiRequest. The class holds no fields, so calls share nothing on this side; each answer or
 * failure reaches the caller only through its callback, typed by the class given to send.
 */
package app.salesman.signin.api;

import app.config.ApiUrls;
import app.home.model.ClaimableDrugstoreList;
import app.home.model.ClaimableDrugstoreStatus;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.core.salesman.module.sign.model.SignRiskInfo;
import app.core.salesman.module.sign.model.SignStoreState;
import app.salesman.core.module.signin.model.AccompanyUser;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

/**
 * The sign-in screen's store requests: the unclaimed stores, the stores a manager can claim, the
 * new-store leads and the stores near the salesman, and claiming a store.
 */
public class ManagerClaimApi {

    /**
     * 附近未认领的药店
     */
    public static void getUnclaimedStores(double longitude, double latitude, RequestCallback<ClaimableDrugstoreStatus> callback) {
        // Each method starts a fresh parameter set, so nothing from an earlier request carries
        // into this one.
        RequestParams params = new RequestParams();
        // Coordinates are sent as passed, longitude before latitude, matching the parameter order;
        // a caller holding latitude first must swap them.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(ClaimableDrugstoreStatus.class, ApiUrls.UNCLAIMED_STORES, params, callback);
    }

    /**
     * 按名称搜索未认领的药店
     */
    public static void searchUnclaimedStores(String keyword, double longitude, double latitude, RequestCallback<ClaimableDrugstoreStatus> callback) {
        RequestParams params = new RequestParams();
        // The keyword is sent as given, with no empty check, unlike getNewStoreLeads;
        // UnclaimedStoreFragment calls getUnclaimedStores instead when it has no text.
        params.put("keyword", keyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(ClaimableDrugstoreStatus.class, ApiUrls.SEARCH_UNCLAIMED_STORES, params, callback);
    }

    /**
     * 经理可认领的药店
     */
    public static void getManagerClaimStores(double longitude, double latitude, RequestCallback<ClaimableDrugstoreStatus> callback) {
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(ClaimableDrugstoreStatus.class, ApiUrls.MANAGER_CLAIM_STORES, params, callback);
    }

    /**
     * 按名称搜索经理可认领的药店
     */
    public static void searchManagerClaimStores(String keyword, double longitude, double latitude, RequestCallback<ClaimableDrugstoreStatus> callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(ClaimableDrugstoreStatus.class, ApiUrls.SEARCH_MANAGER_CLAIM_STORES, params, callback);
    }

    /**
     * 附近的新店线索；keyword 为空时不按名称筛选
     */
    public static void getNewStoreLeads(String keyword, double longitude, double latitude, RequestCallback<ClaimableDrugstoreList> callback) {
        RequestParams params = new RequestParams();
        // A null or empty keyword leaves the parameter out entirely, so with ""
        // (NewStoreLeadsFragment's starting keyword) the request goes by position only.
        if (keyword != null && !keyword.isEmpty()) {
            params.put("keyword", keyword);
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(ClaimableDrugstoreList.class, ApiUrls.NEW_STORE_LEADS, params, callback);
    }

    /**
     * 按名称分页搜索新店线索
     */
    public static void searchStores(String keyword, int pageNo, int pageSize, RequestCallback<ClaimableDrugstoreList> callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // Paging uses the caller's numbers as given; this search sends no position.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiRequest().send(ClaimableDrugstoreList.class, ApiUrls.SEARCH_STORES, params, callback);
    }

    /**
     * 按名称搜索我的药店
     */
    public static void searchByKeyword(String keyword, RequestCallback<StoreInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        new ApiRequest().send(StoreInfo.class, ApiUrls.SEARCH_BY_KEYWORD, params, callback);
    }

    /**
     * 附近我的药店
     */
    public static void queryNearbyStores(double longitude, double latitude, RequestCallback<StoreInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        new ApiRequest().send(StoreInfo.class, ApiUrls.NEARBY_STORES, params, callback);
    }

    /**
     * 药店的陪访人
     */
    public static void queryAccompanyUsers(int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        // Only the store id is sent. The answer is typed as AccompanyUser, while the callback is
        // declared for the base response type that AccompanyUser extends.
        params.put("storeId", storeId);
        // The users come as AccompanyUser (the store sign-in's accompany picker reads them so).
        new ApiRequest().send((Class) AccompanyUser.class, ApiUrls.ACCOMPANY_USERS, params, callback);
    }

    /**
     * 认领药店
     */
    public static void claimStore(int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        // The answer is read only as the base response, so the caller learns just success or
        // failure.
        new ApiRequest().send(ApiResponseData.class, ApiUrls.CLAIM_STORE, params, callback);
    }

    /**
     * 申请经理认领
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void applyManagerClaim(int storeId, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        // The raw casts let a Boolean answer reach a callback declared for ApiResponseData, so its
        // onSuccess must not assume the data is an ApiResponseData.
        params.put("storeId", storeId);
        // the answer's data is a flag (over the limit), which LocationDetailView reads in onResponse
        new ApiRequest().send((Class) Boolean.class, ApiUrls.APPLY_MANAGER_CLAIM, params, (RequestCallback) callback);
    }

    /**
     * 签到时是否商业陪访（hasAccompany: 1 有陪访人, 0 没有）
     */
    public static void fetchAccompanyFlag(int hasAccompany, RequestCallback<Boolean> callback) {
        RequestParams params = new RequestParams();
        // Sent unchecked: a value other than 1 or 0 goes to the server as it is.
        params.put("hasAccompany", hasAccompany);
        new ApiRequest().send(Boolean.class, ApiUrls.SIGN_ACCOMPANY_FLAG, params, callback);
    }

    /**
     * 签到药店的状态提示
     */
    public static void fetchStoreState(int storeId, RequestCallback<SignStoreState> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(SignStoreState.class, ApiUrls.SIGN_STORE_STATE, params, callback);
    }

    /**
     * 签到风险检查
     */
    public static void fetchRiskCheck(int storeId, RequestCallback<SignRiskInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(SignRiskInfo.class, ApiUrls.SIGN_RISK_CHECK, params, callback);
    }

    /**
     * 签到前按供应商类型检查
     */
    public static void fetchProviderType(int providerType, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        params.put("providerType", providerType);
        // Checks by provider type alone, with no store id; the answer is read only as the base
        // response.
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SIGN_PROVIDER_TYPE, params, callback);
    }

    /**
     * 进店签到
     */
    public static void submitSign(LocationInfo info, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        // Reads info directly, so a null info throws before anything is sent. Thirteen fields go
        // out, while direction, isBusinessAccompany and accompanyUserName are not sent. Defaults
        // pass through unchanged: with no reason chosen, signInReason is sent as -1, and after
        // setDefualt accompanyUser is sent as 0.
        params.put("pharmacyId", info.pharmacyId);
        params.put("storeName", info.storeName);
        params.put("storeAddress", info.storeAddress);
        params.put("providerType", info.providerType);
        params.put("longitude", info.longitude);
        params.put("latitude", info.latitude);
        params.put("mockGpsProbability", info.mockGpsProbability);
        params.put("accompanyUser", info.accompanyUser);
        params.put("signInReason", info.signInReason);
        params.put("url", info.url);
        params.put("questionInJson", info.questionInJson);
        // actionPhotos is a list of unspecified element type, handed to RequestParams as a single
        // value.
        params.put("actionPhotos", info.actionPhotos);
        params.put("remark", info.remark);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_SIGN, params, callback);
    }
}
