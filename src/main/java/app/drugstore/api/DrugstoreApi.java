/*
 * Wraps the drugstore backend endpoints as static methods that return nothing and deliver results
 * only through the caller's RequestCallback. Each method fills a parameter map, then calls send on
 * a newly created ApiRequest with a response model class, an ApiUrls endpoint constant, that map
 * and the callback. Parameters arrive in three forms: typed arguments copied under fixed keys,
 * nullable wrappers added only when non-null, or a caller-built HashMap passed through or copied.
 * The class has no fields, so calls share no state here and need no particular order.
 */
package app.drugstore.api;

import app.model.store.AfterSaleApply;
import app.model.store.ClaimStoreList;
import app.model.store.ClerkPhoneResp;
import app.model.store.CityInfo;
import app.model.store.DrugCardListResp;
import app.model.store.DrugPurchaseRecord;
import app.model.store.ExpiredStoreList;
import app.model.store.GrouponItem;
import app.model.store.NewStoreListResp;
import app.model.store.OrderBuckets;
import app.model.store.OrderListResp;
import app.model.store.OrderSummary;
import app.model.store.OrderSummary2;
import app.model.store.PrivateChatConfig;
import app.model.store.ProviderCardResp;
import app.model.store.ProviderPurchaseQuery;
import app.model.store.RefundDetail;
import app.model.store.SalesmanInfo;
import app.model.store.SalesmanSimple;
import app.model.store.StoreBasicInfo;
import app.model.store.StoreClaimCheck;
import app.model.store.StoreCertItem;
import app.model.store.StoreCountStats;
import app.model.store.StoreDetail;
import app.model.store.StoreInfo;
import app.model.store.StoreLinkInfo;
import app.model.store.StoreListResult;
import app.model.store.StoreOpLog;
import app.model.store.StoreProfile;
import app.model.store.StoreSnapshotListResp;
import app.model.store.StoreUserListResp;
import app.model.store.UnderStoreUserList;
import app.model.store.UserSearchResult;
import app.model.store.audit.CertAuditSubmitRequest;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.config.ApiUrls;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 药店api
 */
public class DrugstoreApi extends ApiRequest {

    /**
     * 类目列表查询
     */
    public static void getCategoryList(RequestCallback<PrivateChatConfig> callback) {
        // Only a callback is taken, so an empty RequestParams goes to send and the endpoint
        // constant alone selects what is queried.
        RequestParams params = new RequestParams();
        new ApiRequest().send(PrivateChatConfig.class, ApiUrls.CATEGORY_LIST, params, callback);
    }

    /**
     * 获取药品流水配置
     */
    public static void getDrugstoreSettings(int drugstoreId, RequestCallback<StoreCountStats> callback) {
        RequestParams params = new RequestParams();
        // drugstoreId is a primitive int, so it is always present in the map, including when it is
        // 0.
        params.put("drugstoreId", drugstoreId);
        new ApiRequest().send(StoreCountStats.class, ApiUrls.DRUGSTORE_SETTINGS, params, callback);
    }

    /**
     * 组团列表: the group buys that the filter selects, a page of them
     */
    public static void queryMemberList(HashMap params, RequestCallback<GrouponItem> callback) {
        // The caller's map goes to send unchanged, so its keys and paging values must already
        // match what QUERY_MEMBER_LIST expects; nothing is added or checked here.
        new ApiRequest().send(GrouponItem.class, ApiUrls.QUERY_MEMBER_LIST, params, callback);
    }

    /**
     * 商推十品查询
     */
    public static void queryList(HashMap params, RequestCallback<NewStoreListResp> callback) {
        // Same pass-through as queryMemberList, with NewStoreListResp as the model class handed to
        // send.
        new ApiRequest().send(NewStoreListResp.class, ApiUrls.QUERY_LIST, params, callback);
    }

    /**
     * 商推八品查询
     */
    public static void queryMap(HashMap params, RequestCallback<StoreListResult> callback) {
        // queryMap, queryOrderList and queryPurchaseList all pass StoreListResult as the model
        // class and differ only in the endpoint constant.
        new ApiRequest().send(StoreListResult.class, ApiUrls.QUERY_MAP, params, callback);
    }

    /**
     * 用户分层的药店列表: the stores of one user tag (the map's "tag"), paged by pageNum.
     */
    public static void queryOrderList(HashMap params, RequestCallback<StoreListResult> callback) {
        // The "tag" and "pageNum" keys named in the method comment must be put by the caller;
        // neither is set or checked here.
        new ApiRequest().send(StoreListResult.class, ApiUrls.QUERY_ORDER_LIST, params, callback);
    }

    /**
     * 药品采购记录
     */
    public static void queryPurchaseList(HashMap params, RequestCallback<StoreListResult> callback) {
        new ApiRequest().send(StoreListResult.class, ApiUrls.PURCHASE_LIST, params, callback);
    }

    /**
     * 二期采购总额查询
     */
    public static void queryRecordList(HashMap params, RequestCallback<ClaimStoreList> callback) {
        // The caller's map is passed through as is, with ClaimStoreList as the model class.
        new ApiRequest().send(ClaimStoreList.class, ApiUrls.RECORD_LIST, params, callback);
    }

    /**
     * Passes the caller's map straight to PROVIDER_CARDS with ProviderCardResp as the model class.
     */
    public static void queryProviderCards(HashMap params, RequestCallback<ProviderCardResp> callback) {
        new ApiRequest().send(ProviderCardResp.class, ApiUrls.PROVIDER_CARDS, params, callback);
    }

    public static void queryOrders(HashMap params, RequestCallback<OrderListResp> callback) {
        // Caller's map passed through unchanged to ORDER_LIST, read as OrderListResp.
        new ApiRequest().send(OrderListResp.class, ApiUrls.ORDER_LIST, params, callback);
    }

    public static void queryStoreClaimCheck(HashMap params, RequestCallback<StoreClaimCheck> callback) {
        // Caller's map passed through unchanged; StoreClaimCheck is the model class for the
        // result.
        new ApiRequest().send(StoreClaimCheck.class, ApiUrls.STORE_CLAIM_CHECK, params, callback);
    }

    /**
     * 商品采购总额查询，为空的参数不传
     */
    public static void getProviderDrugList(Integer storeId, String providerName, Integer pageNo, Integer pageSize, Integer recentDays, RequestCallback<ProviderPurchaseQuery> callback) {
        RequestParams params = new RequestParams();
        // Each nullable argument is added only when non-null, so an absent key rather than a null
        // value marks an unused filter. Example: getProviderDrugList(12, null, 1, 20, null, cb)
        // puts storeId=12, pageNo=1 and pageSize=20, and nothing else.
        if (storeId != null) {
            params.put("storeId", storeId);
        }
        if (providerName != null) {
            params.put("providerName", providerName);
        }
        if (pageNo != null) {
            params.put("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.put("pageSize", pageSize);
        }
        if (recentDays != null) {
            params.put("recentDays", recentDays);
        }
        new ApiRequest().send(ProviderPurchaseQuery.class, ApiUrls.PROVIDER_DRUG_LIST, params, callback);
    }

    /**
     * 商品采购明细
     */
    public static void getRecentProviderDrugs(int storeId, int pageNo, int pageSize, int providerId, int recentDays, RequestCallback<OrderSummary2> callback) {
        RequestParams params = new RequestParams();
        // Unlike getProviderDrugList, every argument here is a primitive and always sent, so 0 is
        // sent as a real value instead of being left out.
        params.put("storeId", storeId);
        params.put("providerId", providerId);
        params.put("recentDays", recentDays);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiRequest().send(OrderSummary2.class, ApiUrls.RECENT_PROVIDER_DRUGS, params, callback);
    }

    /**
     * 采购药品总额查询，为空的参数不传
     */
    public static void getDrugList(Integer storeId, String drugName, Integer pageNo, Integer pageSize, Integer providerId, Integer recentDays, RequestCallback<DrugPurchaseRecord> callback) {
        RequestParams params = new RequestParams();
        // Same omit-when-null rule as getProviderDrugList, with drugName in place of providerName
        // and providerId as an extra optional filter.
        if (storeId != null) {
            params.put("storeId", storeId);
        }
        if (drugName != null) {
            params.put("drugName", drugName);
        }
        if (pageNo != null) {
            params.put("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.put("pageSize", pageSize);
        }
        if (providerId != null) {
            params.put("providerId", providerId);
        }
        if (recentDays != null) {
            params.put("recentDays", recentDays);
        }
        new ApiRequest().send(DrugPurchaseRecord.class, ApiUrls.DRUG_LIST, params, callback);
    }

    /**
     * 与 getDrugList 参数相同，请求另一个接口
     */
    public static void getDrugDetailList(Integer storeId, String drugName, Integer pageNo, Integer pageSize, Integer providerId, Integer recentDays, RequestCallback<DrugPurchaseRecord> callback) {
        RequestParams params = new RequestParams();
        // Builds exactly the same map as getDrugList and passes the same DrugPurchaseRecord class;
        // only the endpoint DRUG_DETAIL_LIST differs, so a change to one parameter list should be
        // mirrored in the other.
        if (storeId != null) {
            params.put("storeId", storeId);
        }
        if (drugName != null) {
            params.put("drugName", drugName);
        }
        if (pageNo != null) {
            params.put("pageNo", pageNo);
        }
        if (pageSize != null) {
            params.put("pageSize", pageSize);
        }
        if (providerId != null) {
            params.put("providerId", providerId);
        }
        if (recentDays != null) {
            params.put("recentDays", recentDays);
        }
        new ApiRequest().send(DrugPurchaseRecord.class, ApiUrls.DRUG_DETAIL_LIST, params, callback);
    }

    /**
     * 分页查询商家信息
     */
    public static void getChainMasterPage(int pageNo, int pageSize, int expireTag, boolean onlyChainMaster, RequestCallback<ExpiredStoreList> callback) {
        // RequestParams is assigned to a HashMap<String, Object>, so it is a HashMap subtype, and
        // the rest of the method uses only plain map calls.
        HashMap<String, Object> params = new RequestParams();
        params.put("authcode", "123456");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // expireTag and onlyChainMaster are primitives, so both are always sent; a false
        // onlyChainMaster is sent explicitly rather than omitted.
        params.put("expireTag", expireTag);
        params.put("onlyChainMaster", onlyChainMaster);
        new ApiRequest().send(ExpiredStoreList.class, ApiUrls.CHAIN_MASTER_PAGE, params, callback);
    }

    /**
     * 新商推查询携带跳转信息
     */
    public static void searchStoreItems(String keyword, int storeId, int pageNo, int pageSize, RequestCallback<StoreUserListResp> callback) {
        HashMap<String, Object> params = new RequestParams();
        // keyword is put without a null check, unlike the nullable filters of getDrugList, so a
        // null keyword goes into the map as a null value.
        params.put("keyword", keyword);
        params.put("storeId", storeId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiRequest().send(StoreUserListResp.class, ApiUrls.SEARCH_STORE_ITEMS, params, callback);
    }

    /**
     * 查询审核日志
     */
    public static void getStoreTypeList(int type, int storeId, int pageNo, int pageSize, RequestCallback<StoreOpLog> callback) {
        HashMap<String, Object> params = new RequestParams();
        // All four values are primitives and always present; type is forwarded as given, with no
        // range check here.
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("storeId", storeId);
        new ApiRequest().send(StoreOpLog.class, ApiUrls.STORE_TYPE_LIST, params, callback);
    }

    /**
     * drugstore-基本信息查询
     */
    public static void getBranchInfo(int drugstoreBranchId, final RequestCallback<ClerkPhoneResp> callback) {
        RequestParams params = new RequestParams();
        // The branch id is sent under the key "drugstoreBranchId", distinct from the "drugstoreId"
        // key used by getDrugstoreInfo.
        params.put("drugstoreBranchId", drugstoreBranchId);
        new ApiRequest().send(ClerkPhoneResp.class, ApiUrls.BRANCH_INFO, params, callback);
    }

    /**
     * 门店类目-门店关联类目查询
     */
    public static void getLatestList(final RequestCallback<CityInfo> callback) {
        // No arguments besides the callback, so an empty RequestParams is sent.
        RequestParams params = new RequestParams();
        new ApiRequest().send(CityInfo.class, ApiUrls.LATEST_LIST, params, callback);
    }

    /**
     * 管理端提交商品备注
     *
     * @param commitParams 提交参数
     */
    public static void submitCommitItems(CertAuditSubmitRequest commitParams, RequestCallback<ApiResponseData> callback) {
        RequestParams params = new RequestParams();
        // commitParams must be non-null, since its three fields are read directly; the
        // commitItemList object itself is put as one value, not copied item by item.
        params.put("commitItemList", commitParams.commitItemList);
        params.put("storeId", commitParams.storeId);
        params.put("ysbUserId", commitParams.ysbUserId);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SUBMIT_COMMIT_ITEMS, params, callback);
    }

    /**
     * 查询抽离拆分店铺控件所需数据
     *
     * @param storeId 店铺id
     * @param userId  关联id
     */
    public static void getUserStore(int storeId, int userId, RequestCallback<StoreLinkInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        // The userId argument is sent under the key "ysbUserId", as in getUserConfig and
        // closeStoreForUser.
        params.put("ysbUserId", userId);
        new ApiRequest().send(StoreLinkInfo.class, ApiUrls.USER_STORE, params, callback);
    }

    /**
     * 管理界面-查询店铺详情和配置信息
     */
    public static void getUserConfig(int storeId, int userId, final RequestCallback<StoreProfile> callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("ysbUserId", userId);
        // Same two keys as getUserStore; only the endpoint and the StoreProfile model class
        // differ.
        new ApiRequest().send(StoreProfile.class, ApiUrls.USER_CONFIG, params, callback);
    }

    /**
     * 运营平台-关联关系解除，关闭抽离拆分店铺
     */
    public static void closeStoreForUser(int storeId, int userId, String closeReason, RequestCallback<ApiResponseData> callback) {
        HashMap<String, Object> params = new RequestParams();
        params.put("storeId", storeId);
        params.put("ysbUserId", userId);
        params.put("closeReason", closeReason);
        // null is passed as the response class while the callback is typed ApiResponseData;
        // updateShoperStores, updateKpPhone, bindStoreIds and clearKpPhone follow the same
        // pattern.
        new ApiRequest().send(null, ApiUrls.CLOSE_STORE_FOR_USER, params, callback);
    }

    /**
     * 单次查询
     */
    public static void getStoreConfig(int storeId, RequestCallback<SalesmanSimple> callback) {
        RequestParams params = new RequestParams();
        // Only storeId is sent; SalesmanSimple is the model class handed to send.
        params.put("storeId", storeId);
        new ApiRequest().send(SalesmanSimple.class, ApiUrls.STORE_CONFIG, params, callback);
    }

    /**
     * drugstore-基本信息查询
     */
    public static void getDrugstoreInfo(int drugstoreId, RequestCallback<StoreInfo> callback) {
        RequestParams params = new RequestParams();
        // Same single "drugstoreId" key as getDrugstoreSettings and getDrugstoreStock; the
        // endpoint and model class select which data comes back.
        params.put("drugstoreId", drugstoreId);
        new ApiRequest().send(StoreInfo.class, ApiUrls.DRUGSTORE_INFO, params, callback);
    }

    /**
     * 退款详情查询
     */
    public static void getRefundDetail(int refundId, int orderId, RequestCallback<RefundDetail> callback) {
        RequestParams params = new RequestParams();
        // Both ids are primitives and always sent, so a caller without one of them still sends a
        // value, such as 0.
        params.put("refundId", refundId);
        params.put("orderId", orderId);
        new ApiRequest().send(RefundDetail.class, ApiUrls.REFUND_DETAIL, params, callback);
    }

    /**
     * 查询流水配置
     */
    public static void getDrugstoreStock(int drugstoreId, RequestCallback<StoreDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("drugstoreId", drugstoreId);
        new ApiRequest().send(StoreDetail.class, ApiUrls.DRUGSTORE_STOCK, params, callback);
    }

    /**
     * 查询售后订单
     */
    public static void getListAfter(int afterId, Integer type, RequestCallback<AfterSaleApply> callback) {
        HashMap<String, Object> params = new RequestParams();
        params.put("afterId", afterId);
        // type is an Integer put without a null check, so a null type goes into the map as a null
        // value instead of being left out as in getDrugList.
        params.put("type", type);
        new ApiRequest().send(AfterSaleApply.class, ApiUrls.AFTER_SALE_LIST, params, callback);
    }

    /**
     * 药店搜索
     */
    public static void searchDrugstoresByArea(int areaCode, String keyword, int shoperId, RequestCallback<StoreBasicInfo> callback) {
        HashMap<String, Object> params = new RequestParams();
        // areaCode and shoperId are always sent; keyword is put as given, including null.
        params.put("areaCode", areaCode);
        params.put("keyword", keyword);
        params.put("shoperId", shoperId);
        new ApiRequest().send(StoreBasicInfo.class, ApiUrls.SEARCH_DRUGSTORES_BY_AREA, params, callback);
    }

    /**
     * 运营平台-店铺主管绑定或设置关联关系
     */
    public static void updateShoperStores(int shoperId, int storeId, int type, RequestCallback<ApiResponseData> callback) {
        HashMap<String, Object> params = new RequestParams();
        params.put("shoperId", shoperId);
        params.put("storeId", storeId);
        // type is forwarded as given; no allowed values are checked here.
        params.put("type", type);
        new ApiRequest().send(null, ApiUrls.UPDATE_SHOPER_STORES, params, callback);
    }

    /**
     * 根据关联ID修改用户的联系电话
     */
    public static void updateKpPhone(int id, String kpPhone, RequestCallback<ApiResponseData> callback) {
        HashMap<String, Object> params = new RequestParams();
        // updateKpPhone and clearKpPhone build identical maps with "id" and "kpPhone" and differ
        // only in the endpoint constant.
        params.put("id", id);
        params.put("kpPhone", kpPhone);
        new ApiRequest().send(null, ApiUrls.UPDATE_KP_PHONE, params, callback);
    }

    /**
     * 商家详情-绑定店主
     */
    public static void bindStoreIds(int shoperId, List<Integer> storeIds, RequestCallback<ApiResponseData> callback) {
        HashMap<String, Object> params = new RequestParams();
        params.put("shoperId", shoperId);
        // The whole list is put as one value under "storeIds"; an empty list is still sent, since
        // nothing checks its size.
        params.put("storeIds", storeIds);
        new ApiRequest().send(null, ApiUrls.BIND_STORE_IDS, params, callback);
    }

    /**
     * 根据关联ID置空用户的联系电话
     */
    public static void clearKpPhone(int id, String kpPhone, RequestCallback<ApiResponseData> callback) {
        HashMap<String, Object> params = new RequestParams();
        params.put("id", id);
        // kpPhone is sent even though the endpoint clears the number; the map is the same as in
        // updateKpPhone.
        params.put("kpPhone", kpPhone);
        new ApiRequest().send(null, ApiUrls.CLEAR_KP_PHONE, params, callback);
    }

    /**
     * 管理端查询药店失联字段数
     */
    public static void getStoreSummary(int storeId, RequestCallback callback) {
        // getStoreSummary and getStoreInfo take a raw RequestCallback and pass null as the class,
        // so the compiler does not check what type the callback expects.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(null, ApiUrls.STORE_SUMMARY, params, callback);
    }

    /**
     * 管理端查询信息配置字段数
     */
    public static void getStoreInfo(int storeId, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(null, ApiUrls.STORE_INFO, params, callback);
    }

    /**
     * 管理端查询流水配置字段数
     */
    public static void getStoreStatus(int storeId, RequestCallback<UnderStoreUserList> callback) {
        RequestParams params = new RequestParams();
        // Only storeId is sent; UnderStoreUserList is the model class for the result.
        params.put("storeId", storeId);
        new ApiRequest().send(UnderStoreUserList.class, ApiUrls.STORE_STATUS, params, callback);
    }

    /**
     * 商家详情-分页展示药店店主
     */
    public static void getShoperPage(int shoperId, int pageNo, int pageSize, RequestCallback<UserSearchResult> callback) {
        HashMap<String, Object> params = new RequestParams();
        // shoperId selects the merchant, and pageNo and pageSize page through its store owners;
        // all three are always sent.
        params.put("shoperId", shoperId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiRequest().send(UserSearchResult.class, ApiUrls.SHOPER_PAGE, params, callback);
    }

    /**
     * 查询不同状态的合同数
     */
    public static void getTypeDetail(int type, RequestCallback<SalesmanInfo> callback) {
        RequestParams params = new RequestParams();
        // type is the only parameter and is always sent.
        params.put("type", type);
        new ApiRequest().send(SalesmanInfo.class, ApiUrls.TYPE_DETAIL, params, callback);
    }

    /**
     * 合同汇总查询
     */
    public static void queryStoreUserList(HashMap<String, Object> params, RequestCallback<OrderSummary> callback) {
        // putAll copies the caller's entries into a new RequestParams, so later changes to the
        // caller's map do not alter this request's map; the values themselves are shared, not
        // copied. A null params throws NullPointerException at putAll.
        HashMap<String, Object> param = new RequestParams();
        param.putAll(params);
        new ApiRequest().send(OrderSummary.class, ApiUrls.STORE_USER_LIST, param, callback);
    }

    /**
     * 运营平台-药店查询
     */
    public static void queryFilteredList(HashMap params, RequestCallback<StoreSnapshotListResp> callback) {
        HashMap<String, Object> param = new RequestParams();
        // Same copy into a new RequestParams as queryStoreUserList, but the source is a raw
        // HashMap, so its entries are copied unchecked.
        param.putAll(params);
        new ApiRequest().send(StoreSnapshotListResp.class, ApiUrls.FILTERED_LIST, param, callback);
    }

    /**
     * 传query调用查询接口
     */
    public static void queryByMap(HashMap params, RequestCallback<DrugCardListResp> callback) {
        // The caller's map is passed through unchanged; DrugCardListResp is the model class for
        // the result.
        new ApiRequest().send(DrugCardListResp.class, ApiUrls.QUERY_BY_MAP, params, callback);
    }

    /**
     * 核心店铺-新增核心店铺-查询坐标
     */
    public static void getCoreInPage(boolean OnlyHeadSuperStore, boolean OnlyNonHeadSuperStore, int pageNumber, int pageSize, RequestCallback<StoreCertItem> callback) {
        HashMap<String, Object> params = new RequestParams();
        // Parameter names don't match the keys: OnlyHeadSuperStore is sent as "onlyChainMaster"
        // and OnlyNonHeadSuperStore as "onlyCoreIn".
        params.put("onlyChainMaster", OnlyHeadSuperStore);
        params.put("onlyCoreIn", OnlyNonHeadSuperStore);
        // The page number goes under "pageNum", not the "pageNo" key that most other paged calls
        // in this class use.
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        new ApiRequest().send(StoreCertItem.class, ApiUrls.CORE_IN_PAGE, params, callback);
    }

    /**
     * 查询药店ID
     */
    public static void getStoreUserDrugs(String drugName, int storeUid, int shopId, int pageNumber, int pageSize, RequestCallback callback) {
        HashMap<String, Object> params = new RequestParams();
        // Arguments are renamed on the way in: pageNumber becomes "pageNo", shopId "storeId" and
        // drugName "keyword", while storeUid keeps its own name.
        params.put("pageNo", pageNumber);
        params.put("pageSize", pageSize);
        params.put("storeId", shopId);
        params.put("storeUid", storeUid);
        params.put("keyword", drugName);
        // The callback is raw while OrderSummary is passed as the model class, so the compiler
        // does not check that the callback expects OrderSummary.
        new ApiRequest().send(OrderSummary.class, ApiUrls.STORE_USER_DRUGS, params, callback);
    }

    /**
     * 获取药店近n月的商品数以及销量
     */
    public static void getDrugstoreStatistics(int drugstoreId, String field, String interval, int recent, RequestCallback<OrderBuckets> callback) {
        HashMap<String, Object> params = new RequestParams();
        // All four values are always sent; field and interval are forwarded as given, with no null
        // or format check, and recent is sent as a plain int.
        params.put("drugstoreId", drugstoreId);
        params.put("field", field);
        params.put("interval", interval);
        params.put("recent", recent);
        new ApiRequest().send(OrderBuckets.class, ApiUrls.DRUGSTORE_STATISTICS, params, callback);
    }

}
