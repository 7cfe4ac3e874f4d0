/*
 * Sends the after-sale detail requests. Each static method puts the record's id under "id" and
 * passes the parameters, the response type and an endpoint from ApiUrls to a new ApiRequest. The
 * answer arrives in the caller's callback.
 */
package app.core.shared.feature.aftersale.api;

import app.config.ApiUrls;
import app.core.shared.feature.aftersale.model.CertUnSubmitDetail;
import app.core.shared.feature.aftersale.model.ComplainDetailInfo;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * 售后api
 */
public class AfterSaleApi extends ApiRequest {

    /**
     * 投诉详情
     */
    public static void getComplainDetail(int id, RequestCallback<ComplainDetailInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        new ApiRequest().send(ComplainDetailInfo.class, ApiUrls.COMPLAIN_DETAIL, params, callback);
    }

    /**
     * 开户异常订单详情
     */
    public static void getCertUnSubmitDetail(int id, RequestCallback<CertUnSubmitDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        new ApiRequest().send(CertUnSubmitDetail.class, ApiUrls.CERT_UNSUBMIT_DETAIL, params, callback);
    }
}
